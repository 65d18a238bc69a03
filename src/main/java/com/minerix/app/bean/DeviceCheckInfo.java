/*
 * Holds one VehicleCheckBean in the public field device_check_info, reachable through a getter and
 * a setter, and prints only that field in toString.
 */
package com.minerix.app.bean;

import com.minerix.base.bean.vehiclecheck.VehicleCheckBean;

public class DeviceCheckInfo {

    public VehicleCheckBean device_check_info;

    public VehicleCheckBean getDevice_check_info() {
        return device_check_info;
    }

    public void setDevice_check_info(VehicleCheckBean device_check_info) {
        this.device_check_info = device_check_info;
    }

    @Override
    public String toString() {
        return "DeviceCheckInfo{" +
                "device_check_info=" + device_check_info +
                '}';
    }
}
