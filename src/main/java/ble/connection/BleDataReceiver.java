/*
 * Base for per-characteristic notification receivers bound to a BleSession. onDataReceived drops
 * empty payloads and passes the rest to the subclass's processData. handleData checks the bytes
 * with the validator of the session's current receiver. In wait mode, a matching value goes to
 * this receiver's own dataCallback, and a wait request gets its count field set by reflection.
 * Otherwise the bytes are dispatched through the session, which must then be a non-null
 * BleWriteManager.
 */
package ble.connection;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

import app.ble.callback.WriteCallback;
import app.ble.device.NotifyCallback;
import app.ble.util.AppLog;
import app.ui.helper.HexUtil;

import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.data.Data;

public abstract class BleDataReceiver implements NotifyCallback {
    /**
     * Set by BleSession.initConfigs through bindManager; handleData reads the session's active
     * receiver from it.
     */
    public BleSession manager;
    /**
     * 为true时数据交给等待请求处理，否则直接由 manager分发
     */
    public boolean waitForChange = false;
    public DataValidator valueMatcher;
    public WaitRequestBuilder waitBuilder;
    public String characteristicName;
    public WriteCallback dataCallback;

    public String getCharacteristicName() {
        return characteristicName;
    }


    public final void handleData(@NonNull final BluetoothDevice device, byte[] rawData) {
        // These defaults (not expected, terminal) stay when there is no session, no active
        // receiver, no validator, or the characteristic names differ.
        boolean isExceptVal = false;
        boolean isTerminal = true;

        if (manager != null) {
            BleDataReceiver receiver = manager.getDataHandler();
            if (null != receiver) {
                // 仅当特征值与会话当前接收器一致时才用其校验器判断
                if (null != receiver.valueMatcher && null != characteristicName && characteristicName.equals(receiver.getCharacteristicName())) {
                    isExceptVal = receiver.valueMatcher.isExpectedValue(rawData);
                    isTerminal = receiver.valueMatcher.isTerminal();
                }
            }

        }

        // Wait mode requires waitBuilder to be set. Only an expected value reaches dataCallback,
        // but a wait request is created for each notification.
        if (waitForChange) {
            if(isExceptVal){
                if(dataCallback != null){
                    dataCallback.onWrite(device, characteristicName, rawData, isExceptVal);
                }
            }
            WaitForValueChangedRequest waitForValueChangedRequest = waitBuilder.createWaitRequest();
            //此处通过反射修改该Request对象的count成员变量：结束时为-1，否则为1

            try {
                //1.获取类
                Class<?> clz = WaitForValueChangedRequest.class;
                //2.获取类的属性
                Field age = clz.getDeclaredField("count");
                //3.打开私有访问
                age.setAccessible(true);
                //4.为对象的属性赋值
                age.set(waitForValueChangedRequest, isTerminal?-1:1);
            }catch (NoSuchFieldException e){
                // A missing field or denied access only prints the stack trace, so the request
                // keeps whatever count it already had.
                e.printStackTrace();
            }catch (IllegalAccessException e){
                e.printStackTrace();
            }
        } else {
            // 交给管理器分发数据
            AppLog.logInfo("解析后数据:" + HexUtil.toHexString(rawData,true));
            ((BleWriteManager) manager).dispatchData(device, characteristicName, rawData, isExceptVal);
        }
    }


    /**
     * 绑定session
     */
    public void bindManager(BleSession session) {
        this.manager = session;
    }


    /**
     * Lowercasing here, as the constructor does, makes the name comparison in handleData ignore
     * case.
     */
    public final void setCharacteristicName(String name) {
        characteristicName = name;
        if (characteristicName != null) {
            characteristicName = characteristicName.toLowerCase();
        }
    }

    public BleDataReceiver(String charUUID) {
        characteristicName = charUUID;
        if (characteristicName != null) {
            characteristicName = characteristicName.toLowerCase();
        }
    }

    public abstract void processData(@NonNull Data data, @NonNull BluetoothDevice device);
    

    @Override
    public final void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
        // A null payload clears the wait builder's callback and skips processData.
        if (data == null || data.getValue() == null) {
            if (waitBuilder != null) {
                waitBuilder.withCallback(null);
            }
            return;
        }

        processData(data,device);

    }

}
