/*
 * Confirms a scan match after a two-second delay and adopts it as the manager's device unless a
 * matching one is already cached, then saves its address and restarts connect rounds.
 */
package app.ble;

import android.text.TextUtils;

import app.session.SessionStore;
import app.util.AppLogger;

public class DelayedCheckTask implements Runnable {
    public final ScanDeviceTask task;

    public DelayedCheckTask(ScanDeviceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // A cached device whose name still matches wins and the new result is ignored; a stale one
        // is cleared so the new result can replace it.
        if (task.manager.device != null) {
            if (!TextUtils.equals(task.manager.device.getName(), BleManager.getTargetName())) {
                task.manager.device = null;
            } else {
                return;
            }
        }

        // The target may have changed during the wait, so the scanned name is checked again.
        if (!TextUtils.equals(task.device.getName(), BleManager.getTargetName())) return;

        // Save the device name and MAC address
        SessionStore.putString(task.device.getName(), task.device.getAddress());

        // Remember the found device.
        task.manager.device = task.device;

        AppLogger.log(BleManager.TAG, "扫描到的设备：" + task.device.getName());

        // Restart the connection attempts with the found device.
        task.manager.onAdapterEnabled();
    }
}
