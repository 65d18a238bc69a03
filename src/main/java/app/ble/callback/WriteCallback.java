/*
 * Callback that reports a write's device, type label, payload and whether it succeeded.
 */
package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public interface WriteCallback {
    //写往设备的回调
    void onWrite(@NonNull BluetoothDevice device, String type, byte[] data, boolean isSoucess);
}
