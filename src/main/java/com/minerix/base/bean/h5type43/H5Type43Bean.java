/*
 * Wraps one list of driving-behavior records that is null until set. The getter returns the stored
 * list itself, so changes made through it alter this bean.
 */
package com.minerix.base.bean.h5type43;

import java.util.List;

public class H5Type43Bean {

    public List<Device_driving_behavior_list> device_driving_behavior_list;

    public List<Device_driving_behavior_list> getDevice_driving_behavior_list() {
        return device_driving_behavior_list;
    }

    public void setDevice_driving_behavior_list(List<Device_driving_behavior_list> device_driving_behavior_list) {
        this.device_driving_behavior_list = device_driving_behavior_list;
    }


}
