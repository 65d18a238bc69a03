/*
 * Filters one scan result by name off the calling thread: a device with a blank name or a name
 * other than getTargetName is dropped, and a match is posted to workHandler as a DelayedCheckTask.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

public class ScanDeviceTask implements Runnable {
    public final BleManager manager;
    public final BluetoothDevice device;

    public ScanDeviceTask(BleManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        String deviceName = device.getName();
        if (TextUtils.isEmpty(deviceName)) return;
        if (!TextUtils.equals(deviceName, BleManager.getTargetName())) return;
        manager.workHandler.post(new DelayedCheckTask(this));
    }
}
