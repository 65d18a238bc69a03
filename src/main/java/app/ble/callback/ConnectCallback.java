/*
 * Callback that receives the device when a connection attempt starts.
 */
package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public interface ConnectCallback {
    //连接设备的回调
    void onConnect(@NonNull BluetoothDevice device);
}
