/*
 * Adds outgoing writes and incoming-data delivery to a BleSession. Outside wait mode,
 * BleDataReceiver.handleData calls dispatchData, which forwards to the single WriteCallback set
 * through setDataCallback. createWriteRequest builds split writes that log what was sent.
 */
package ble.connection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.callback.WriteCallback;
import app.device.util.DeviceLogger;

import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class BleWriteManager extends BleSession {

    public WriteCallback dataCallback;

    public BleWriteManager(BluetoothDevice bluetoothDevice, Context context) {
        super(bluetoothDevice,context);
    }

    /**
     * The serviceUUID parameter carries the receiver's characteristic name when called from
     * handleData; with no callback set, the data is dropped.
     */
    public final void dispatchData(@NonNull final BluetoothDevice device, String serviceUUID, byte[] rawData, boolean isExceptVal) {
        if (dataCallback != null) {
            dataCallback.onWrite(device, serviceUUID, rawData, isExceptVal);
        }
    }

    public final void setDataCallback(WriteCallback callback) {
        dataCallback = callback;
    }


    public final WriteRequest createWriteRequest(String serviceUUID, String characteristicsUUID, byte[] data, boolean isNeedWaitResp) {
        WriteRequest descRequest = bleManager.createTypedWriteRequest(serviceUUID,characteristicsUUID,data,isNeedWaitResp);
        if (descRequest != null){
            // split lets payloads longer than one packet go out in MTU-sized chunks.
            descRequest.split();
            // 发送完成后记录已发送的数据
            descRequest.with(new DataSentCallback() {
                @Override
                public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
                    DeviceLogger.logBytes(true, data.getValue());
                }
            });
        }
        return descRequest;
    }
}
