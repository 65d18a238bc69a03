/*
 * Drives the door controller over BLE through static state. Commands go out through sendProtocol,
 * which encodes a function code, writes it with BleManager and stores the enabled flag; lock,
 * unlock and status queries also advance SessionStore's control-key counter. onDataReceived
 * decodes incoming bytes, may start an RSSI-gated status query on a background thread, uploads
 * records for some function IDs and passes each frame to the listeners. checkConnected gates user
 * actions on a stored secret key, Bluetooth being on and a live connection.
 */
package app.control;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.app.activity.BleMatchActivity;
import com.minerix.app.bean.ServerNotifyBean;
import com.minerix.base.R;
import com.minerix.base.bean.DeviceDataBean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.tjj24g.STProtocolUtil;
import com.xt.common.activity.BaseActivity;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.ble.BleManager;
import app.ble.callback.DeviceCallback;
import app.bluetooth.BluetoothUtils;
import app.device.util.DeviceLogger;
import app.session.SessionStore;
import app.audio.SoundPlayer;
import app.util.AppLogger;
import app.util.StringHelper;
import app.timer.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class DoorControl {

    public static final String TAG = "b";

    /**
     * sendProtocol sets this to its enable argument, so setLocked(false) or setUnlocked(false)
     * turn it off. While it is false, queryStatus sends nothing and onDataReceived skips uploads
     * and listeners, until enable() or a send with true.
     */
    public static boolean enabled = true;

    public static void enable() {
        enabled = true;
    }

    public static void sendIdle() {
        sendProtocol("0D", true);
    }


    public interface DataListener {
        void onDeviceData(DeviceDataBean bean);
    }

    /**
     * Listeners are called in order on the thread that runs onDataReceived. Adding or removing one
     * inside onDeviceData makes the for-each loop throw ConcurrentModificationException.
     */
    public final static List<DataListener> listeners = new ArrayList<>();

    /**
     * Returns the hex of the frame it writes. enabled is updated before the write is attempted.
     */
    public static String sendProtocol(String func, boolean enable) {
        enabled = enable;
        String bleSendData = STProtocolUtil.FrameEncoder.encodeCommand(func, enable);
        BleManager.getInstance().writeData(ConvertUtils.hexString2Bytes(bleSendData),false);
        AppLogger.log("解防设防", func + "\n" + bleSendData);
        return bleSendData;
    }

    /**
     * Writes the same fixed frame five times and sleeps two seconds after each write, so it blocks
     * the calling thread for about ten seconds. An interrupt only prints the trace, and the loop
     * goes on.
     */
    public static void sendFirstData() {
        for (int i = 0; i < 5; i++) {
            byte[] bytes = ConvertUtils.hexString2Bytes("F1FF929394959697FF3087");
            BleManager.getInstance().writeData(bytes, false);
            AppLogger.log(TAG, "bleFirstData=" + "F1FF929394959697FF3087");
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends A6 only while enabled is true, then advances the control-key counter through
     * refreshKey.
     */
    public static void queryStatus() {
        if (enabled) {
            sendProtocol("A6", true);

            refreshKey();
        }
    }

    public static void lock() {
        setLocked(true);
    }

    public static void unlock() {
        setUnlocked(true);
    }

    /**
     * With true, sends A1, advances the counter and plays the open sound. With false, only the A1
     * frame goes out, and enabled becomes false.
     */
    public static void setUnlocked(boolean locked) {
        sendProtocol("A1", locked);

        if (locked) {
            refreshKey();
            playRawSound(R.raw.open_door);
        }
    }


    public static void setLocked(boolean locked) {
        sendProtocol("A2", locked);

        if (locked) {
            refreshKey();
            playRawSound(R.raw.close_door);
        }

    }

    /**
     * Asks the server for the default device's parameter list and caches the content of the
     * matching item through setBleAutoDoorStatus, which isAutoUnlockOn later reads. Returns false
     * and leaves the cache untouched when there is no default device, the request fails, the list
     * is null or no item matches. Otherwise it returns true only for the content "1".
     */
    public static boolean isRemoteSettingOn() {
        H5Type61ControlDevName defaultDevice = SessionStore.ControlDevices.getDefaultDevice();
        if (defaultDevice == null) return false;

        ApiRequest<List<ServerNotifyBean>> request = ServerApi.queryServerNotifyParams(defaultDevice.getIbdr_pdid(), defaultDevice.getIbdr_devsn(), "212300098");
        if (!request.isTrue()) return false;
        List<ServerNotifyBean> serverNotifyBeanList = request.getData();

        if (serverNotifyBeanList == null) return false;
        for (ServerNotifyBean serverNotifyBean : serverNotifyBeanList) {
            if (TextUtils.equals(serverNotifyBean.getIusp_parameter_item(), "212300098")) {
                String value = serverNotifyBean.getIusp_parameter_content();
                SessionStore.setBleAutoDoorStatus(value);

                return TextUtils.equals(value, "1");
            }
        }

        return false;
    }

    /**
     * Reads only the cached value, with no network call, so it reflects whatever
     * setBleAutoDoorStatus last stored.
     */
    public static boolean isAutoUnlockOn() {
        String status = SessionStore.getBleAutoDoorStatus();

        return TextUtils.equals(status, "1");
    }


    public static void checkStatus() {
        queryStatus();
    }

    public static void startHandshake() {
        sendFirstData();
    }


    /**
     * Drops null input, an empty or odd-length hex string, and frames that parseFrame cannot
     * decode. The background task and the rest of this method run independently, so listeners may
     * get the frame before or after the RSSI check starts.
     */
    public static void onDataReceived(byte[] dat) {
        if (dat == null) return;

        String dataHex = ConvertUtils.bytes2HexString(dat);
        if (TextUtils.isEmpty(dataHex)) return;
        if(dataHex.length()%2 != 0){
            return;
        }

        DeviceLogger.logData(false, dataHex);

        DeviceDataBean bean = STProtocolUtil.FrameDecoder.parseFrame(dataHex);
        if (bean == null) {
            return;
        }

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.equals(bean.getDataWithoutCrc16(), "F59999999999999999")){
                    return;
                }

                AppLogger.log("解防设防", bean.getRawData());
                if (!isAutoUnlockOn()) {
                    DeviceLogger.enqueueLog("UnlockFromLocal", "status = false");
                    return;
                }

                //蓝牙信号检测
                BleManager.getInstance().getConnectionHandle().readRssi(new DeviceCallback() {
                    @Override
                    public void onRssiRead(@NonNull BluetoothDevice device, int rssi) {
                        if (!BleManager.getInstance().isConnected()) return;
                        DeviceLogger.enqueueLog("Rssi", "rssi = " + rssi);

                        // Accepts -60 to -10 inclusive: -45 passes and triggers checkStatus, while
                        // -70 and -5 fall outside. checkStatus still sends nothing while enabled
                        // is false.
                        if (rssi <= -10 && rssi >= -60){
                            checkStatus();
                        }

                    }

                    @Override
                    public void onRequestFailed(@NonNull BluetoothDevice device, int rssi) {

                    }
                });
            }
        });


        if (!enabled) return;
        String functionId = bean.getFunctionId();
        // The match ignores case. B1 to B6 and C1 to C6 each trigger an upload; every other
        // decoded frame skips it but still reaches the listeners below.
        if (StringHelper.equalsIgnoreCase(functionId, "B1")
                || StringHelper.equalsIgnoreCase(functionId, "B2")
                || StringHelper.equalsIgnoreCase(functionId, "B3")

                || StringHelper.equalsIgnoreCase(functionId, "B4")
                || StringHelper.equalsIgnoreCase(functionId, "B5")
                || StringHelper.equalsIgnoreCase(functionId, "B6")

                || StringHelper.equalsIgnoreCase(functionId, "C1")
                || StringHelper.equalsIgnoreCase(functionId, "C2")
                || StringHelper.equalsIgnoreCase(functionId, "C3")

                || StringHelper.equalsIgnoreCase(functionId, "C4")
                || StringHelper.equalsIgnoreCase(functionId, "C5")
                || StringHelper.equalsIgnoreCase(functionId, "C6")
        ) {
            uploadRecord(bean);
        }

        for (DataListener listener : listeners) {
            listener.onDeviceData(bean);
        }

    }


    /**
     * Syncs the counter from the frame and then advances it, so the server gets the value after
     * the increment. Both counter steps happen even offline; without a network only the upload is
     * skipped.
     */
    public static void uploadRecord(DeviceDataBean bean) {
        SessionStore.ControlKeyHelper.syncSendCounts(bean);
        SessionStore.ControlKeyHelper.incrementControlKeyNum();

        if (!NetworkUtils.isConnected()) return;

        String devsn = "", pdid = "";
        H5Type61ControlDevName defaultDevice = SessionStore.ControlDevices.getDefaultDevice();

        if (defaultDevice != null) {
            devsn = defaultDevice.getIbdr_devsn();
            pdid = defaultDevice.getIbdr_pdid();
        }

        if (devsn == null) devsn = "";
        if (pdid == null) pdid = "";

        String controlKey = defaultDevice != null ? defaultDevice.getIhdb_control_key() : "";
        ServerApi.updateControlKey(devsn, pdid, "20", controlKey, SessionStore.ControlKeyHelper.getControlKeyNum() + "");
    }


    public static void refreshKey() {
        SessionStore.ControlKeyHelper.incrementControlKeyNum();

    }

    public static boolean checkReady() {
        return checkConnected(true);
    }

    /**
     * Checks in order and stops at the first problem. With showPrompt true and no stored secret
     * key, it opens BleMatchActivity on the main thread if the top activity is a BaseActivity.
     * Next, if Bluetooth is off, it shows a toast and asks to enable it. Then, if there is no
     * connection, it shows a toast and calls onAdapterEnabled. It returns true only when all
     * checks pass; showPrompt false skips just the key check.
     */
    public static boolean checkConnected(boolean showPrompt) {
        if (showPrompt && TextUtils.isEmpty(SessionStore.ControlKeyHelper.counterLock.getSecretKey())) {

            Runnable showError = new Runnable() {
                @Override
                public void run() {
                    if(!(ActivityUtils.getTopActivity() instanceof BaseActivity)) return;
                    ((BaseActivity) ActivityUtils.getTopActivity()).startActivitySimple(BleMatchActivity.class);
                }
            };

            ThreadUtils.runOnMainThread(showError);

        } else if (!BluetoothUtils.isEnabled()){
            ToastUtils.showShort(StringUtils.getString(R.string.string_ble_connecting));
            BluetoothUtils.enable();
        } else if(!BleManager.getInstance().isConnected()){
            ToastUtils.showShort(StringUtils.getString(R.string.string_ble_connecting));
            BleManager.getInstance().onAdapterEnabled();
        } else {
            return true;
        }

        return false;
    }




    /**
     * Posts to the main handler, so callers on any thread can use it; the play result is ignored.
     */
    public static void playRawSound(final int rid) {
        Runnable soundRunnable = new Runnable() {
            @Override
            public void run() {
                SoundPlayer.getInstance().play(Utils.getApp().getResources().openRawResourceFd(rid), new SoundPlayer.PlayCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {

                    }
                });
            }
        };

        ThreadUtils.getMainHandler().post(soundRunnable);
    }
}
