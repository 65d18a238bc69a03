/*
 * Wraps the library's BLE manager so that a concrete subclass can connect to one device, subscribe
 * to its characteristics and queue writes. connect stores the device, the listener and a map from
 * characteristic UUID to service UUID. The library then drives GattCallback, which caches the
 * discovered services and turns each map entry into a notification or indication request during
 * initialization. Connection events from the anonymous callbacks update the shared DeviceRegistry
 * and are passed on to the listener. findCharacteristic is the shared lookup behind all request
 * builders, and it finds something only while the cached service list is set, between discovery
 * and invalidation.
 */
package app.ble.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ble.callback.ConnectCallback;
import app.ble.callback.ConnectionListener;
import app.ble.util.AppLog;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.ReadRssiRequest;
import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.WriteRequest;

public abstract class ConnectionManager extends BleManager {
    /**
     * Holds the last device passed to connect or reported as connected; it is null before any
     * connect and is cleared again when services are invalidated.
     */
    public BluetoothDevice connectedDevice;
    public ConnectCallback connectCallback;
    public ConnectionListener listener;
    /**
     * Service list cached at discovery; it is null before discovery and after invalidation, and
     * while null every characteristic lookup returns null.
     */
    public List<BluetoothGattService> services;
    /**
     * Maps characteristic UUID strings to service UUID strings; when set, initGatt builds one
     * subscription request per usable entry.
     */
    public Map<String, String> uuidPairs;

    public ConnectionManager(Context context) {
        super(context);
        //监听回调
        super.setGattCallbacks(new BleManagerCallbacks() {
            @Override
            public void onDeviceConnecting(@NonNull BluetoothDevice device) {
                if (connectCallback != null) {
                    connectCallback.onConnect(device);
                }
            }

            @Override
            public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean init) {
            }

            @Override
            public void onError(@NonNull BluetoothDevice device, @NonNull String name, int batteryLevel) {
            }

            @Override
            public void onBatteryValueReceived(BluetoothDevice device, int i) {

            }


            // Battery notifications are never requested, so the battery callback above stays
            // empty.
            @Override
            public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
                return false;
            }

            // When the device becomes ready it is removed from both registry maps, and readiness
            // is then reported as true.
            @Override
            public void onDeviceReady(@NonNull BluetoothDevice device) {
                //设备服务就绪
                DeviceRegistry.getInstance().clearDevice(device);
                if (listener != null) {
                    listener.onReadyChanged(device, true);
                }
            }

            @Override
            public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {

            }

            // The device is recorded and marked in the registry before the listener runs, so
            // listener code already sees connectedDevice set.
            @Override
            public void onDeviceConnected(@NonNull BluetoothDevice device) {
                //连接成功
                connectedDevice = device;
                DeviceRegistry.getInstance().markConnected(device);
                if (listener != null) {
                    listener.onConnected(device);
                }
            }

            @Override
            public void onBondingRequired(@NonNull BluetoothDevice device) {

            }

            @Override
            public void onBonded(@NonNull BluetoothDevice device) {

            }

            @Override
            public void onBondingFailed(@NonNull BluetoothDevice device) {

            }

            // The device moves into the registry's disconnected map, unlike a normal disconnect,
            // which drops it from both maps.
            @Override
            public void onLinkLossOccurred(@NonNull BluetoothDevice device) {
                //设备连接中断
                DeviceRegistry.getInstance().markDisconnected(device);
                if (listener != null) {
                    listener.onDeviceLost(device);
                }
            }

            @Override
            public void onDeviceNotSupported(@NonNull BluetoothDevice device) {

            }

            // Drops the device from both registry maps and reports readiness false;
            // connectedDevice itself is cleared in onServicesInvalidated.
            @Override
            public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
                DeviceRegistry.getInstance().clearDevice(device);
                if (listener != null) {
                    listener.onReadyChanged(device, false);
                }
            }
        });
    }

    /**
     * Subclass hook that initGatt calls before it builds any subscription request, and only when a
     * UUID map was given.
     */
    public abstract void prepareNotifications();

    //后台连接
    @Override
    public boolean shouldAutoConnect() {
        //true 后台连接
        return true;
    }

    /**
     * Sends each library log line both to the library's own logging and to AppLog at the same
     * priority.
     */
    @Override
    public void log(int priority, @NonNull String message) {
        super.log(priority, message);
        AppLog.logAtLevel(priority, message);
    }

    /**
     * Exposes the inherited RSSI read request unchanged.
     */
    @Override
    public ReadRssiRequest readRssi() {
        return super.readRssi();
    }

    //conect
    public ConnectRequest connect(BluetoothDevice bluetoothDevice, Map<String, String> map, ConnectionListener connectionListener) {
        // Builds the library's connect request and records the device, listener and UUID map for
        // the later callbacks. The request is not enqueued here, and the fields are set first so
        // that initGatt can read uuidPairs. A null device returns null and changes nothing.
        ConnectRequest request = null;
        if (bluetoothDevice != null) {
            request = connect(bluetoothDevice);
            connectedDevice = bluetoothDevice;
            this.listener = connectionListener;
            uuidPairs = map;
        }
        return request;
    }

    @NonNull
    @Override
    public BleManagerGattCallback getGattCallback() {
        // Supplies the GattCallback that caches services and builds the initial subscription
        // queue.
        return new GattCallback();
    }

    /**
     * Inner class, so it reads and writes the manager's services, connectedDevice, listener and
     * uuidPairs directly.
     */
    public class GattCallback extends BleManagerGattCallback {

        @Override
        public boolean isRequiredServiceSupported(BluetoothGatt bluetoothGatt) {
            //缓存服务列表
            services = bluetoothGatt.getServices();
            // Accepts every device, whatever services it offers.
            return true;
        }

        @Override
        public void onServicesInvalidated() {
            //断开连接
            DeviceRegistry.getInstance().removeDevice(connectedDevice);
            services = null;
            // The listener is told before connectedDevice is nulled, so it receives the device
            // that was connected; without a listener the device is still dropped from the
            // registry.
            if (listener != null) {
                listener.onDisconnected(connectedDevice);
            }
            connectedDevice = null;
        }

        @Override
        public void onDeviceReady() {
            super.onDeviceReady();
        }

        @Override
        public Deque<no.nordicsemi.android.ble.Request> initGatt(@NonNull BluetoothGatt gatt) {
            // Without a UUID map, the library's default initialization runs. With the map {charA:
            // svc1, charB: ""}, charA under svc1 yields one request and charB is skipped for its
            // empty service UUID, so the deque holds one request. An empty map, or one with no
            // matching characteristics, gives an empty deque.
            if (uuidPairs != null) {
                prepareNotifications();
                AppLog.logInfo(">>>>>>>>>>prepareInitNotifys");
                Deque<no.nordicsemi.android.ble.Request> deque = new LinkedList<>();
                Iterator<Map.Entry<String, String>> iterator = uuidPairs.entrySet().iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> item = iterator.next();
                        if (item != null) {
                            //键为特征值UUID，值为服务UUID
                            String charReaderUuid = item.getKey();
                            String serverUuid = item.getValue();
                            if (!TextUtils.isEmpty(charReaderUuid) && !TextUtils.isEmpty(serverUuid)) {
                                // The lookup depends on the services that
                                // isRequiredServiceSupported cached; a characteristic missing from
                                // them yields null and is left out.
                                no.nordicsemi.android.ble.Request notify = createWriteRequest(serverUuid, charReaderUuid);
                                if (notify != null) {
                                    deque.add(notify);
                                }
                            }
                        }
                    }
                }
                return deque;
            } else {
                return super.initGatt(gatt);
            }
        }
    }


    public final BluetoothGattCharacteristic findCharacteristic(@Nullable String serverUuid, @Nullable String charReaderUuid) {
        // Walks the services, then the characteristics of the matching service, and returns the
        // first UUID match. It returns null when the characteristic UUID is empty or blank, when
        // no services are cached, or when nothing matches.
        if (!TextUtils.isEmpty(charReaderUuid) && !charReaderUuid.trim().equals("") && services != null) {
            for (BluetoothGattService service : services) {
                if (service != null && service.getUuid().equals(UUID.fromString(serverUuid))) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        if (characteristic != null && characteristic.getUuid().equals(UUID.fromString(charReaderUuid))) {
                            return characteristic;
                        }
                    }
                }
            }
        }
        return null;
    }

    //支持通知的特征值走 enableNotifications，否则走 enableIndications
    public final WriteRequest createWriteRequest(@Nullable String serverUuid, @Nullable String charReaderUuid) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serverUuid, charReaderUuid);
        if (characteristic != null) {
            // Example: properties with the notify bit (0x10) set select notifications, while a
            // characteristic with only the indicate bit, or with neither bit, goes to
            // enableIndications.
            return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0
                    ? enableNotifications(characteristic) : enableIndications(characteristic);
        }
        // Returns null when the characteristic is not found, and initGatt then skips that entry.
        return null;
    }

    public void setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Nullable
    public NotifyHandle getNotifyHandle(@Nullable String serverUuid, @Nullable String charReaderUuid) {
        //获取特征值的通知句柄
        BluetoothGattCharacteristic characteristic = findCharacteristic(serverUuid, charReaderUuid);
        // Registers a value-changed callback on the characteristic and wraps it; the result is
        // null when the characteristic is not found, so callers must check it before
        // registerCallback.
        NotifyHandle notifyHandle = null;
        if (characteristic != null) {
            ValueChangedCallback port = setNotificationCallback(characteristic);
            notifyHandle = new NotifyHandle(port);
        }

        return notifyHandle;
    }

    @Nullable
    public WriteRequest createTypedWriteRequest(@Nullable String serverUuid, @Nullable String charWriterUuid, byte[] command, boolean writeType) {
        // Builds a write of command to the characteristic, then uses reflection to set the
        // request's declared writeType field. true selects WRITE_TYPE_DEFAULT, which waits for the
        // device's response, and false selects WRITE_TYPE_NO_RESPONSE. If the field cannot be
        // found or set, the stack trace is printed and the request keeps the type the library
        // chose; the result is null when the characteristic is not found.
        BluetoothGattCharacteristic characteristic = findCharacteristic(serverUuid, charWriterUuid);
        WriteRequest request = null;
        if (characteristic != null) {
            request = writeCharacteristic(characteristic, command);
            if (request != null) {
                try {
                    Field field = WriteRequest.class.getDeclaredField("writeType");
                    field.setAccessible(true);
                    field.setInt(request, writeType ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return request;
    }
}
