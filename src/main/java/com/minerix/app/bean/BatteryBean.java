/*
 * Gson fills batteryInfo from the JSON key battery_info. The getter returns it as is, which is
 * null when the key is absent.
 */
package com.minerix.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The battery answer (type 96013502): the battery figures under "battery_info".
 */
public class BatteryBean {
    @SerializedName("battery_info")
    public BatteryInfo batteryInfo;

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }
}
