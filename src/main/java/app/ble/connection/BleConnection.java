/*
 * Binds the vehicle key's BLE link to the shared write manager. The base class asks
 * loadDeviceConfigs which characteristics to listen on and asks createDataHandler for each one's
 * receiver. Received bytes go on to handleData, and write builds outgoing requests for the write
 * characteristic.
 */
package app.ble.connection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.bluetooth.BluetoothUtils;
import ble.connection.BleDataReceiver;
import ble.connection.BleWriteManager;

import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.Data;

/**
 * The vehicle key's link: notifications of FFF1 in service FFF0 go to the write callback, and
 * frames are written to FFF2.
 */
public class BleConnection extends BleWriteManager {

    public BleConnection(BluetoothDevice bluetoothDevice, Context context) {
        super(bluetoothDevice, context);
    }

    @Override
    public Map<String, String> loadDeviceConfigs() {
        // The map is keyed by characteristic UUID, and each value is the UUID of that
        // characteristic's service.
        Map<String, String> configs = new HashMap<>();
        configs.put(BluetoothUtils.NOTIFY_UUID.toString(), BluetoothUtils.SERVICE_UUID.toString());
        return configs;
    }

    @Override
    public BleDataReceiver createDataHandler(String serviceUuid, String charUuid) {
        return new BleDataReceiver(charUuid) {
            @Override
            public void onNotifyEnabled() {
            }

            @Override
            public void processData(@NonNull Data data, @NonNull BluetoothDevice device) {
                // The raw notification bytes go to handleData together with the device that sent
                // them.
                handleData(device, data.getValue());
            }
        };
    }

    public WriteRequest write(byte[] data, boolean isNeedWaitResp) {
        // The service and characteristic are fixed here, and isNeedWaitResp goes unchanged to
        // createWriteRequest.
        return createWriteRequest(BluetoothUtils.SERVICE_UUID.toString(), BluetoothUtils.WRITE_UUID.toString(), data, isNeedWaitResp);
    }
}
