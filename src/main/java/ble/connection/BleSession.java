/*
 * Owns one device's connection through a ConnectionManager and wires notifications to
 * BleDataReceiver instances built by subclasses. connectWithRetry loads the
 * characteristic-to-service map into deviceConfigs and enqueues a connect request on a new thread.
 * When the manager prepares notifications, it calls initConfigs, which walks that map and
 * registers a receiver for each characteristic that has a notify handle. Connection events go
 * first to the overridable hooks and then to the caller's listener. A successful connect reaches
 * connectListener unless shouldReconnect returns true. RSSI reads and self-initiated disconnects
 * are thin wrappers that report failure through the given callback.
 */
package ble.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ble.callback.ConnectCallback;
import app.ble.callback.ConnectionListener;
import app.ble.callback.DeviceCallback;
import app.ble.device.ConnectionManager;
import app.ble.device.NotifyHandle;
import app.ble.util.AppLog;

import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.ReadRssiRequest;
import no.nordicsemi.android.ble.TimeoutableRequest;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public abstract class BleSession {
    public final ConnectionManager bleManager;// 蓝牙连接管理器
    public BluetoothDevice device;
    public ConnectCallback connectListener;
    /**
     * Keys are characteristic UUIDs and values are their service UUIDs, as initConfigs reads them;
     * this stays null until connectWithRetry runs.
     */
    public Map<String, String> deviceConfigs;
    /**
     * Returned by getDataHandler; handleData uses its validator only for notifications on the same
     * characteristic.
     */
    public BleDataReceiver dataHandler;

    public BleDataReceiver getDataHandler() {
        return dataHandler;
    }

    public BleSession(BluetoothDevice bluetoothDevice, Context context) {
        if(bluetoothDevice == null){
            throw new NullPointerException(">>>>>>>>>devmac can't null<<<<<<<<"); // 此步为空判断检查
        }else{
            device = bluetoothDevice;
        }

        bleManager = new ConnectionManager(context){  // 管理器准备通知时，为各特征值绑定数据接收器
            @Override
            public void prepareNotifications() {
                initConfigs();
            }
        };

        // The default shouldReconnect returns false, so unless a subclass overrides it, every
        // connect event is forwarded to connectListener with the manager's connected device.
        bleManager.setConnectCallback(new ConnectCallback() {
            @Override
            public void onConnect(@NonNull BluetoothDevice device) {
                // 无需重连时才通知连接成功
                if(!shouldReconnect()){
                    notifyConnected();
                }
            }
        });

    }

    public abstract Map<String,String> loadDeviceConfigs();

    public abstract BleDataReceiver createDataHandler(String serviceUuid,String charUuid);

    public final boolean trySetDevice(BluetoothDevice device0) {  // 未连接且不在连接中时才替换设备
        if (bleManager.isConnected()) return false;
        if (bleManager.getConnectionState() == BluetoothProfile.STATE_CONNECTING) return false;
        this.device = device0;
        return true;
    }

    public final BluetoothDevice getDevice(){
        return device;
    }

    /**
     * Runs from prepareNotifications. If deviceConfigs is still null nothing is registered, so
     * connectWithRetry must load the configs first. Entries with no notify handle, or for which
     * createDataHandler returns null, are skipped.
     */
    public final void initConfigs() {
        if(deviceConfigs != null){
            Iterator<Map.Entry<String, String>> it = deviceConfigs.entrySet().iterator();   // 获取迭代器  已此种方式遍历value
            if(it == null) return;
            while (it.hasNext()){
                Map.Entry<String, String> entry = it.next(); //遍历键值对
                if(entry == null) continue;
                String charUuid = entry.getKey();
                String serviceUuid = entry.getValue();
                NotifyHandle notifyHandle = findDataHandler(serviceUuid,charUuid);
                //此处对特定的服务里的特征值进行分类，绑定对应的onDataReceived回调函数
                if(notifyHandle != null){
                    BleDataReceiver dataReceiver = createDataHandler(serviceUuid,charUuid);
                    if(dataReceiver != null){
                        // The session is bound before registration so handleData can find the
                        // validator and the dispatch target; the name is lowercased for its
                        // comparison.
                        dataReceiver.bindManager(BleSession.this);
                        dataReceiver.setCharacteristicName(charUuid);
                        notifyHandle.registerCallback(dataReceiver);
                    }
                }
            }
        }
    }

    /**
     * Wraps the caller's listener so the session hooks run before it; with a null listener the
     * hooks still run. onReadyChanged has no hook.
     */
    public final ConnectRequest createConnectRequest(Map<String, String> deviceConfigs, ConnectionListener listener) {
        return bleManager.connect(device,deviceConfigs, new ConnectionListener() {
            @Override
            public void onReadyChanged(BluetoothDevice device, boolean isReady) {

                if (listener != null) {
                    listener.onReadyChanged(device, isReady);
                }
            }

            @Override
            public void onConnected(BluetoothDevice device) {
                BleSession.this.onDeviceReady(device);
                if (listener != null) {
                    listener.onConnected(device);
                }
            }

            @Override
            public void onDeviceLost(BluetoothDevice device) {
                // Device-lost events reach the onDeviceBonding hook.
                BleSession.this.onDeviceBonding(device);
                if (listener != null) {
                    listener.onDeviceLost(device);
                }
            }

            @Override
            public void onDisconnected(BluetoothDevice device) {
                BleSession.this.onDeviceDisconnected(device);
                if (listener != null) {
                    listener.onDisconnected(device);
                }
            }
        });
    }



    public void onDeviceReady(BluetoothDevice device){ }

    /**
     * Returning true suppresses notifyConnected on connect.
     */
    public boolean shouldReconnect() {
        return false;
    }

    public void  onDeviceDisconnected(BluetoothDevice device){ }

    public void onDeviceBonding(BluetoothDevice device) {
    }

    public final ReadRssiRequest readRssi(DeviceCallback devicecallback) {
        return readRssiAndMaybeEnqueue(devicecallback, true);
    }

    /**
     * Registers the callback for both success and failure. A null request or a disconnected link
     * reports failure with -1. A disconnected link still returns the request, unqueued, and
     * isEnqueue false leaves enqueueing to the caller.
     */
    public final ReadRssiRequest readRssiAndMaybeEnqueue(DeviceCallback devicecallback, boolean isEnqueue) {
        ReadRssiRequest rssiRequest = bleManager.readRssi();
        if (rssiRequest != null) {
            rssiRequest.with(devicecallback);
            rssiRequest.fail(devicecallback);
            if (isConnected()) {
                if (isEnqueue) {
                    rssiRequest.enqueue();
                }
            } else {
                if (devicecallback != null) {
                    devicecallback.onRequestFailed(getDevice(), -1);
                }
            }
        } else if (devicecallback != null) {
            devicecallback.onRequestFailed(getDevice(), -1);
        }
        return rssiRequest;
    }


    public final boolean isConnected() {
        return bleManager.isConnected();
    }


    /**
     * Passes the manager's connectedDevice, not the device field.
     */
    public final void notifyConnected() {
        if (connectListener != null) {
            connectListener.onConnect(bleManager.connectedDevice);
        }
    }


    /**
     * deviceConfigs is replaced on each call, with an empty map when the subclass returns null.
     * The connecting check is repeated inside the thread because the state can change before the
     * thread starts. A call made while connecting does nothing. The request gets a 15000 ms
     * timeout plus reCount retries spaced by reTimeout.
     */
    public final void connectWithRetry(ConnectionListener listener, SuccessCallback success, FailCallback fail, int reCount, int reTimeout) {
        deviceConfigs = loadDeviceConfigs();
        if(deviceConfigs == null){
            deviceConfigs = new HashMap<>();
        }
        if ((bleManager.getConnectionState() != BluetoothProfile.STATE_CONNECTING)) {
            new Thread(new Runnable() { //使用子线程连接
                @Override
                public void run() {
                    if(bleManager.getConnectionState() != BluetoothProfile.STATE_CONNECTING){
                        createConnectRequest(deviceConfigs,listener).done(success).fail(fail).retry(reCount,reTimeout).timeout(15000).enqueue();
                    }else{
                        AppLog.logWarn(">>>>>current dev manager has connecting<<<<<");
                    }
                }
            }).start();
        }
    }

    public final void disconnectBySelf() { // 主动断开连接
        // When the manager returns a null request, nothing is enqueued and nothing is logged.
        TimeoutableRequest mConfirmedRequest = bleManager.disconnect();
        if (mConfirmedRequest != null) {
            AppLog.logDebug(">>>>>>>>>>>>>>>>>>>>>disconnect by self");
            mConfirmedRequest.enqueue();
        }

    }

    public final NotifyHandle findDataHandler(String serviceUUID, String charUUID) {
        return (bleManager.getNotifyHandle(serviceUUID, charUUID));
    }
}
