/*
 * Supplies the values the ITjj24GParams interface asks for, mostly read from SessionStore: the
 * send count, the stored device MAC as serial hex, and the default device's control key. It also
 * holds a random key in memory, which get0DSecretKey returns.
 */
package app.control;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.tjj24g.ITjj24GParams;

import app.session.SessionStore;

import java.security.SecureRandom;

public class ControlParams implements ITjj24GParams {
    public String randomKey;

    @Override
    public String get0DSecretKey() {
        return this.randomKey;
    }

    @Override
    public int getSendCount() {
        return SessionStore.ControlKeyHelper.getControlKeyNum();
    }

    @Override
    public String getDeviceSnHex() {
        return SessionStore.ControlKeyHelper.getDeviceMac();
    }


    @Override
    public String getSecretKey() {
        H5Type61ControlDevName defaultDevice = SessionStore.ControlDevices.getDefaultDevice();

        return (defaultDevice == null || TextUtils.isEmpty(defaultDevice.getIhdb_control_key())) ? "" : defaultDevice.getIhdb_control_key();
    }

    /**
     * Makes a 14-character hex key from seven random nonzero bytes, stores it in randomKey and
     * returns it. Until this is first called, get0DSecretKey returns null.
     */
    public String generateRandomKey() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[7];
        for (int i = 0; i < bytes.length; i++) {
            // each byte lies in [1, 255]
            bytes[i] = (byte) (1 + random.nextInt(255));
        }
        this.randomKey = ConvertUtils.bytes2HexString(bytes);
        return randomKey;
    }


}
