/*
 * Holds two text identifiers as public fields with pass-through accessors; H5Type29Bean embeds one
 * as its beiyi_car_condition part, which stays null until set.
 */
package com.minerix.base.bean.h5type29;

public class Beiyi_car_condition {
    public String traction_battery_id;
    public String traction_control_id;

    public String getTraction_battery_id() {
        return traction_battery_id;
    }

    public String getTraction_control_id() {
        return traction_control_id;
    }

    public void setTraction_battery_id(String traction_battery_id) {
        this.traction_battery_id = traction_battery_id;
    }

    public void setTraction_control_id(String traction_control_id) {
        this.traction_control_id = traction_control_id;
    }
}
