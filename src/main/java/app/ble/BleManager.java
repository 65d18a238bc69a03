/*
 * Finds, connects to and talks with one BLE door device whose advertised name is derived from the
 * stored default device serial. Scan results flow from BleScanner through onDeviceFound into
 * ScanDeviceTask and DelayedCheckTask, which cache the matching device in the shared device field
 * and save its address. scheduleConnect, driven by the scheduler tick, then connects through a
 * single reused BleConnection and tracks progress in connecting and reconnectCount. Incoming bytes
 * go to DoorControl, connection events fan out to the static listeners, and a disconnect restarts
 * scheduling and scanning through onAdapterEnabled.
 */
package app.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.base.R;
import com.minerix.base.dialog.My2ButtonDialog;

import app.ble.callback.ConnectionListener;
import app.ble.callback.WriteCallback;
import app.ble.connection.BleConnection;
import app.bluetooth.BleScanner;
import app.bluetooth.BluetoothUtils;
import app.control.DoorControl;
import app.device.util.DeviceLogger;
import app.session.SessionStore;
import app.util.AppLogger;
import app.util.BleStateRegistry;
import app.util.StringUtils2;
import app.timer.CountDownHelper;
import app.timer.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.ble.callback.FailCallback;

public class BleManager {
    /**
     * Lazily set by getInstance; the constructor's adapter and scan callbacks reach the manager
     * through this shared instance rather than through this.
     */
    public static BleManager instance;
    public static final String TAG = "a";

    /**
     * Its tick runs scheduleConnect while holding lock; onAdapterEnabled starts it.
     */
    public ThreadUtils.CountDownTimer scheduler;
    public final Object lock = new Object();
    /**
     * True from the moment a connect attempt starts until onDisconnected, the onDeviceLost
     * callback or a failed request clears it; scheduleConnect skips new attempts while it is set.
     */
    public boolean connecting = false;
    /**
     * Counts scheduleConnect rounds that found a connect already pending; above 8 it resets to 0
     * and forces a disconnect.
     */
    public int reconnectCount;
    /**
     * Device chosen for connecting, filled from the saved address or by DelayedCheckTask, and
     * cleared when its name stops matching getTargetName.
     */
    public BluetoothDevice device;
    /**
     * Created on the first connect attempt and reused afterwards; trySetDevice points it at the
     * current device.
     */
    public BleConnection connection;

    /**
     * Address last logged as connected, so repeated onConnected calls for the same address log
     * once; onDisconnected resets it to null.
     */
    public String connectedAddress = null;
    /**
     * Static, so registrations outlive the instance; each connection event is forwarded to every
     * entry in list order.
     */
    public static final List<ConnectionListener> listeners = new ArrayList<>();

    /**
     * mainHandler runs scheduleConnect rounds; workHandler receives the DelayedCheckTask posts
     * from ScanDeviceTask.
     */
    public Handler mainHandler;
    public Handler workHandler;

    /**
     * Builds the advertised name expected from the default device serial: an empty or non-numeric
     * serial gives an empty string, which turns off name filtering in startFilteredScan and makes
     * findSavedDevice return null; otherwise the parsed number and 6 go to StringUtils2.padNumber
     * and the result gets the BY- prefix.
     */
    public static String getTargetName() {
        String mainDevice = SessionStore.ControlDevices.getDefaultDeviceSn();
        if (TextUtils.isEmpty(mainDevice) || !StringUtils2.isNumeric(mainDevice)) return "";
        return "BY-" + StringUtils2.padNumber(Long.parseLong(mainDevice), 6);
    }

    /**
     * Double-checked creation under the class lock so concurrent first callers share one instance
     * and the constructor's listener registrations happen once.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public BleManager() {
        this.connecting = false;
        mainHandler = ThreadUtils.createHandler();
        workHandler = ThreadUtils.createHandler();
        // Each tick runs a connect round through scheduleConnect under lock; the finish callback
        // does nothing.
        scheduler = new ThreadUtils.CountDownTimer(Integer.MAX_VALUE, 0, 10 * 1000, new CountDownHelper.CountDownCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(int second) {
                synchronized (lock) {
                    scheduleConnect();
                }
            }
        });

        BleStateRegistry.init();
        BleStateRegistry.listeners.add(new BleStateRegistry.BleStateListener() {
            @Override
            public void onStateChanged(String action, BluetoothDevice device) {
                // Adapter events other than ACTION_STATE_CHANGED are ignored, and a state change
                // only matters when the adapter ends up enabled, which restarts scheduling and
                // scanning.
                if (!TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) return;

                if (BluetoothUtils.isEnabled()) {
                    BleManager.getInstance().onAdapterEnabled();
                }
            }
        });

        BleScanner.getInstance().addCallback(new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Every scan result carrying a device is handed to onDeviceFound; results with no
                // device are dropped.
                BluetoothDevice device = result.getDevice();
                if (device == null) return;
                BleManager.getInstance().onDeviceFound(device);
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void onDeviceFound(BluetoothDevice device) {
        // Name matching runs off the calling thread in ScanDeviceTask, which then posts the
        // two-second confirmation to workHandler.
        ThreadUtils.runInBackground(new ScanDeviceTask(this, device));
    }

    @SuppressLint("WrongConstant")
    public final void requestScanPermission(boolean scanForConnection) {
        // Only asks on Android 12 (S) and newer and only while BLUETOOTH_SCAN is not granted; on
        // grant the scan is retried with the same scanForConnection flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        if (PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN)) return;

        PermissionUtils.permission(Manifest.permission.BLUETOOTH_SCAN).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                BleManager.this.startFilteredScan(scanForConnection);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                // A plain denial only shows a toast; a permanent denial opens a dialog whose right
                // button sends the user to this app's system settings page, since the system no
                // longer shows the prompt.
                if (permissionsDeniedForever == null || permissionsDeniedForever.size() <= 0) {
                    ToastUtils.showShort(R.string.strBleNotPermission);
                    return;
                }

                Activity activity = ActivityUtils.getTopActivity();
                // Without a foreground activity to host the dialog nothing is shown.
                if (activity == null) return;

                My2ButtonDialog dialog = My2ButtonDialog.createWithContentResId(activity, null,
                        R.string.strBlePermissionRequestTip, null, v -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        });
                dialog.show();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.mTextViewLeft.setText(R.string.string_cancel);
                dialog.mTextViewRight.setText(R.string.string_setting);
            }
        }).request();
    }

    public void startScan() {
        startFilteredScan(false);
    }

    public void startFilteredScan(boolean scanForConnection) {
        // Scans only while the app is in the foreground; with a target name the scan is filtered
        // on that exact advertised name, otherwise BleScanner receives a null builder.
        if (!isAppInForeground()) return;

        ScanFilter.Builder filterBuilder = null;
        String targetName = getTargetName();
        if (!TextUtils.isEmpty(targetName)) {
            filterBuilder = new ScanFilter.Builder();
            filterBuilder.setDeviceName(targetName);
        }
        try {
            BleScanner.getInstance().startScan(filterBuilder, scanForConnection);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a SecurityException whose message names BLUETOOTH_SCAN leads to a permission
            // request; any other failure is just printed.
            if (!(e instanceof SecurityException)) return;
            String message = e.getMessage();
            if (message == null || !message.contains(Manifest.permission.BLUETOOTH_SCAN)) return;

            requestScanPermission(scanForConnection);
        }
    }

    public void onAdapterEnabled() {
        // Needs the foreground, then starts the periodic connect rounds and a scan; called on
        // adapter enable, after a disconnect and when DelayedCheckTask adopts a device.
        if (!isAppInForeground()) return;

        scheduler.start();
        startScan();
    }

    public void writeData(byte[] data, boolean writeFlag) {
        // Without a connection the data is dropped silently; a null request from the connection
        // enqueues nothing.
        if (connection == null) return;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                Request request = connection.write(data, writeFlag);
                if (request != null) {
                    request.enqueue();
                }
            }
        };
        // Writes are moved off the main thread; on any other thread the request is built and
        // enqueued on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.runInBackground(task);
            return;
        }
        task.run();
    }

    public void disconnect() {
        if (connection == null) return;
        connection.disconnectBySelf();
    }

    @SuppressLint("MissingPermission")
    public final void scheduleConnect() {
        // One connect round: after a two-second wait it keeps a live link to the target, drops a
        // link to any other name, resolves the device from cache or saved address, falls back to
        // scanning when none fits, and otherwise connects in the background.
        mainHandler.post(() -> {
            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A live link to the current target ends the round; a link whose device name differs,
            // e.g. after the default device changed, is disconnected and the round continues.
            if (connection != null && connection.isConnected()) {
                String deviceName = connection.getDevice().getName();
                if (TextUtils.equals(deviceName, getTargetName())) return;

                disconnect();
            }

            // Falls back to the address saved by DelayedCheckTask only when nothing is cached.
            if (device == null) {
                device = findSavedDevice();
            }
            if (device == null) {
                startScan();
                return;
            }

            String name = device.getName();
            // A cached device whose name no longer matches is discarded and a fresh scan looks for
            // the right one.
            if (!TextUtils.equals(name, getTargetName())) {
                device = null;
                startScan();
                return;
            }

            ThreadUtils.runInBackground(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {
                    // device is checked again because the background run can start after another
                    // thread cleared it.
                    if (device == null) return;
                    // A round arriving while a connect is pending only counts: with reconnectCount
                    // at 8, the next such round makes it 9, resets it to 0 and disconnects the
                    // pending connection.
                    if (connecting) {
                        reconnectCount++;
                        if (reconnectCount > 8) {
                            reconnectCount = 0;
                            if (connection != null) {
                                disconnect();
                            }
                        }
                        return;
                    }

                    // The connection and its data callback are created once; later rounds reuse
                    // them and only swap the device.
                    if (connection == null) {
                        connection = new BleConnection(device, Utils.getApp());
                        connection.setDataCallback(new WriteCallback() {
                            @Override
                            public void onWrite(@NonNull BluetoothDevice bluetoothDevice, String uuidStr, byte[] data, boolean writeFlag) {
                                // Each incoming packet is handed to DoorControl on a background
                                // thread, off the callback thread.
                                ThreadUtils.runInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        DoorControl.onDataReceived(data);
                                    }
                                });
                            }
                        });
                    }
                    // Set before connecting so rounds arriving during the attempt take the
                    // counting path above.
                    connecting = true;
                    connection.trySetDevice(device);
                    try {
                        connection.connectWithRetry(new ConnectionListener() {
                            @Override
                            public void onReadyChanged(BluetoothDevice bluetoothDevice, boolean isReady) {

                            }

                            @Override
                            public void onConnected(BluetoothDevice device) {
                                // Listeners are notified on every call; the status log and
                                // connectedAddress only change when the address differs from the
                                // last one logged.
                                for (ConnectionListener listener : listeners) {
                                    listener.onConnected(device);
                                }
                                if (device != null && !device.getAddress().equals(connectedAddress)) {
                                    DeviceLogger.logStatus("notifyConnecting:" + device.getAddress());
                                    connectedAddress = device.getAddress();
                                }
                            }

                            @Override
                            public void onDisconnected(BluetoothDevice device) {
                                // Clears state so a later round can connect again, then
                                // onAdapterEnabled restarts the scheduler and a scan before
                                // listeners hear of it.
                                connecting = false;
                                connectedAddress = null;
                                // String.valueOf logs a null device as "null" instead of throwing.
                                AppLogger.log(BleManager.TAG, "BLE disconnected\ndevice=" + String.valueOf(device));
                                DeviceLogger.logStatus("disconnected:" + (device != null ? device.getAddress() : ""));
                                BleManager.this.onAdapterEnabled();
                                for (ConnectionListener listener : listeners) {
                                    listener.onDisconnected(device);
                                }
                            }

                            @Override
                            public void onDeviceLost(BluetoothDevice bluetoothDevice) {
                                ThreadUtils.runInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Here the attempt counts as finished: connecting is
                                        // cleared, scanning stops and DoorControl.startHandshake
                                        // runs, all on a background thread, while the serial log
                                        // runs in its own task.
                                        connecting = false;
                                        DeviceLogger.logStatus("connected:" + (bluetoothDevice != null ? bluetoothDevice.getAddress() : ""));
                                        ThreadUtils.runInBackground(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Logs only names containing BY-; the serial is the
                                                // name with BY- removed, e.g. BY-000123 gives
                                                // 000123, and it is logged only when
                                                // StringUtils2.isValidValue accepts it.
                                                String deviceName = bluetoothDevice.getName();
                                                if (TextUtils.isEmpty(deviceName)) return;
                                                if (!deviceName.contains("BY-")) return;
                                                String sn = deviceName.replace("BY-", "");
                                                if (!StringUtils2.isValidValue(sn)) return;
                                                AppLogger.log(BleManager.TAG, "BLE connected\n" + StringUtils2.formatValue(sn) + "\ndeviceName=" + deviceName + "\ndeviceAddress=" + bluetoothDevice.getAddress());
                                            }
                                        });
                                        BleScanner.getInstance().stopScan();
                                        DoorControl.startHandshake();
                                    }
                                });
                                // Listeners are notified right away, possibly before the
                                // background work above has run.
                                for (ConnectionListener listener : listeners) {
                                    listener.onDeviceLost(bluetoothDevice);
                                }
                            }

                        }, null, new FailCallback() {
                            @Override
                            public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                                // A failed request only clears connecting, so the next round may
                                // try again.
                                connecting = false;
                            }
                        }, -1, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * Looks up the address that DelayedCheckTask saved under the device name and turns it into a
     * device through the adapter; returns null for an empty target, a target that changed between
     * the two reads, no saved address or no adapter.
     */
    public final BluetoothDevice findSavedDevice() {
        // Query the saved MAC address for the target device name,
        String targetName = getTargetName();
        String address = SessionStore.getPref(targetName);

        // Verify that the saved device is the current main device,
        if (TextUtils.isEmpty(targetName)) {
            return null;
        }
        if (!TextUtils.equals(targetName, getTargetName())) {
            return null;
        }


        // and the device has a saved MAC address.
        if (TextUtils.isEmpty(address)) return null;

        // Then get device information from the adapter.
        BluetoothAdapter adapter = BluetoothUtils.getAdapter();
        if (adapter == null) return null;

        // getRemoteDevice builds a device object from the address without scanning; the platform
        // throws IllegalArgumentException for a malformed address.
        return adapter.getRemoteDevice(address);
    }

    public BleConnection getConnectionHandle() {
        return this.connection;
    }

    public final boolean isAppInForeground() {
        return AppUtils.isAppForeground();
    }

    public boolean isConnected() {
        // False until a connect attempt has created a connection.
        if (connection == null) return false;
        return connection.isConnected();
    }
}
