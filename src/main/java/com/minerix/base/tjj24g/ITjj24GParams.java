/*
 * Supplies the secret keys, the hex device serial number and the send count that are needed to
 * build and check 2.4G frames.
 */
package com.minerix.base.tjj24g;

import androidx.annotation.Keep;

@Keep
public interface ITjj24GParams {

    /**
     * 秘钥
     */
    String getSecretKey();

    /**
     * 0D 秘钥
     */
    String get0DSecretKey();

    /**
     * 设备sn
     */
    String getDeviceSnHex();

    /**
     * 发送次数
     */
    int getSendCount();

}
