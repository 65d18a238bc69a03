/*
 * Receives a Bluetooth device's link events, from connecting through loss to readiness changes,
 * each naming the device it concerns.
 */
package app.ble.callback;

import android.bluetooth.BluetoothDevice;

public interface ConnectionListener {
    //连接成功

    void onConnected(BluetoothDevice device);

    //连接中断

    void onDisconnected(BluetoothDevice device);

    void onDeviceLost(BluetoothDevice device);

    //就绪状态变化
    void onReadyChanged(BluetoothDevice device, boolean ready);
}
