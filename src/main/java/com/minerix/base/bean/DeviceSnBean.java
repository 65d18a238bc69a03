/*
 * Pairs a device serial number with its bind state, both kept as strings, and offers a no-argument
 * constructor and one that sets both fields.
 */
package com.minerix.base.bean;

public class DeviceSnBean {
    public String deviceSn;
    public String bindState;

    public DeviceSnBean() {
    }

    public DeviceSnBean(String deviceSn, String bindState) {
        this.deviceSn = deviceSn;
        this.bindState = bindState;
    }

    public String getBindState() {
        return bindState;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
    
}
