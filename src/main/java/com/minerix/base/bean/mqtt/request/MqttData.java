/*
 * Pairs a data type string dt with a body da of any type, forming one entry of the data list in
 * MqttMsgBean.
 */
package com.minerix.base.bean.mqtt.request;

public class MqttData {
    /**
     * 数据Type
     */
    public String dt;

    /**
     * 数据Body
     */
    public Object da;

    public Object getDa() {
        return da;
    }

    public String getDt() {
        return dt;
    }

    public void setDa(Object da) {
        this.da = da;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    /**
     * The no-argument constructor leaves both fields null.
     */
    public MqttData() {
    }

    /**
     * Sets both fields in one step. da is stored by reference, so a body changed later shows
     * through this entry.
     */
    public MqttData(String dt, Object da) {
        this.dt = dt;
        this.da = da;
    }
}
