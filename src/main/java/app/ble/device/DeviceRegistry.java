/*
 * Keeps a process-wide record of BLE devices keyed by address, in one map for connected devices
 * and one for disconnected devices. ConnectionManager's callbacks move a device between the maps,
 * and every mutator holds the same lock, the disconnectedDevices map, while it changes both maps.
 */
package app.ble.device;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

@Deprecated
public class DeviceRegistry {
    public DeviceRegistry() {
        connectedDevices = new HashMap<>();
        disconnectedDevices = new HashMap<>();
    }

    public static DeviceRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder class whose INSTANCE is created the first time the holder is accessed.
     */
    public static class SingletonHolder {
        public static final DeviceRegistry INSTANCE = new DeviceRegistry();

        public static DeviceRegistry getInstance() {
            return INSTANCE;
        }
    }


    public HashMap<String, BluetoothDevice> connectedDevices;
    public HashMap<String, BluetoothDevice> disconnectedDevices;

    /**
     * Drops the address from both maps, and a null device is ignored; removeDevice does exactly
     * the same.
     */
    public void clearDevice(BluetoothDevice device) {
        synchronized (disconnectedDevices) {
            if (device != null) {
                connectedDevices.remove(device.getAddress());
                disconnectedDevices.remove(device.getAddress());
            }
        }
    }

    /**
     * After a link loss, the address leaves the connected map and is kept in the disconnected map.
     */
    public void markDisconnected(BluetoothDevice device) {
        synchronized (disconnectedDevices) {
            if (device != null) {
                connectedDevices.remove(device.getAddress());
                disconnectedDevices.put(device.getAddress(), device);
            }
        }
    }

    public void markConnected(BluetoothDevice device) {
        synchronized (disconnectedDevices) {
            if (device != null) {
                connectedDevices.put(device.getAddress(), device);
                disconnectedDevices.remove(device.getAddress());
            }
        }
    }

    public void removeDevice(BluetoothDevice device) {
        synchronized (disconnectedDevices) {
            if (device != null) {
                connectedDevices.remove(device.getAddress());
                disconnectedDevices.remove(device.getAddress());
            }
        }
    }
}
