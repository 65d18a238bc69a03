/*
 * Gson model of one battery reading. Each @SerializedName maps a snake_case JSON key to a
 * camelCase field. All seven values stay as raw strings, with no parsing, units or checks. Getters
 * and setters only read and write the matching public field.
 */
package com.minerix.app.bean;

import com.google.gson.annotations.SerializedName;

public class BatteryInfo {
    /**
     * The serialized names must match the JSON keys exactly. A Java field can be renamed safely as
     * long as its annotation is kept. Changing the annotation breaks the mapping, and the field
     * then stays null.
     */
    @SerializedName("start_battery_level")
    public String startBatteryLevel;
    @SerializedName("start_battery_voltage")
    public String startBatteryVoltage;
    @SerializedName("traction_battery_current")
    public String tractionBatteryCurrent;
    @SerializedName("traction_battery_id")
    public String tractionBatteryId;
    @SerializedName("traction_battery_level")
    public String tractionBatteryLevel;
    @SerializedName("traction_battery_temperature")
    public String tractionBatteryTemperature;
    @SerializedName("traction_battery_voltage")
    public String tractionBatteryVoltage;

    /**
     * Gson leaves a field null when its key is missing from the JSON. Each getter can therefore
     * return null, and numeric values must still be parsed by the caller.
     */
    public String getStartBatteryLevel() {
        return startBatteryLevel;
    }

    public String getStartBatteryVoltage() {
        return startBatteryVoltage;
    }

    public String getTractionBatteryCurrent() {
        return tractionBatteryCurrent;
    }

    public String getTractionBatteryId() {
        return tractionBatteryId;
    }

    public String getTractionBatteryLevel() {
        return tractionBatteryLevel;
    }

    public String getTractionBatteryTemperature() {
        return tractionBatteryTemperature;
    }

    public String getTractionBatteryVoltage() {
        return tractionBatteryVoltage;
    }

    /**
     * The setters do no conversion, so any string, including null or non-numeric text, is stored
     * as given.
     */
    public void setStartBatteryLevel(String startBatteryLevel) {
        this.startBatteryLevel = startBatteryLevel;
    }

    public void setStartBatteryVoltage(String startBatteryVoltage) {
        this.startBatteryVoltage = startBatteryVoltage;
    }

    public void setTractionBatteryCurrent(String tractionBatteryCurrent) {
        this.tractionBatteryCurrent = tractionBatteryCurrent;
    }

    public void setTractionBatteryId(String tractionBatteryId) {
        this.tractionBatteryId = tractionBatteryId;
    }

    public void setTractionBatteryLevel(String tractionBatteryLevel) {
        this.tractionBatteryLevel = tractionBatteryLevel;
    }

    public void setTractionBatteryTemperature(String tractionBatteryTemperature) {
        this.tractionBatteryTemperature = tractionBatteryTemperature;
    }

    public void setTractionBatteryVoltage(String tractionBatteryVoltage) {
        this.tractionBatteryVoltage = tractionBatteryVoltage;
    }
}
