/*
 * Carries vehicle condition readings as unparsed Strings and adds two derived getters that choose
 * between overlapping fields. getRemainderMileage computes the remaining range from
 * full_charge_mileage and traction_battery_level when both are present, and otherwise returns
 * drri_remainder_mileage. getTotalMileage prefers total_mileage and falls back to
 * drri_total_mileage. The deprecated remainder_mileage is reached only through its own getter and
 * setter, never by the derived getters.
 */
package com.minerix.base.bean.h5type96012301;

import android.text.TextUtils;

import java.math.BigDecimal;

public class CarConditionBean {

    public String drri_altitude;//海拔
    public String drri_avg_speed;//平均速度
    public String drri_battery_voltage;//电池电压
    public String drri_fuel_depletion;//平均油耗
    public String drri_max_depletion;//最低油耗
    public String drri_max_speed;//最高速度

    public String drri_remainder_fuel;//剩余油量
    @Deprecated
    public String remainder_mileage;//剩余里程
    /**
     * Fallback for getRemainderMileage, returned as is (possibly null) when either input for the
     * computed value is empty.
     */
    public String drri_remainder_mileage;//剩余里程

    public String  drri_total_mileage;//总里程
    public String total_mileage;//总里程

    public String  traction_battery_charge_status;//电池充电状态
    /**
     * Read as a percentage: getRemainderMileage divides it by 100 before multiplying by
     * full_charge_mileage.
     */
    public String  traction_battery_level;//总剩余电量

    public String full_charge_mileage;//满电里程

    public String getDrri_altitude() {
        return drri_altitude;
    }

    public String getDrri_avg_speed() {
        return drri_avg_speed;
    }

    public String getDrri_battery_voltage() {
        return drri_battery_voltage;
    }

    public String getDrri_fuel_depletion() {
        return drri_fuel_depletion;
    }

    public String getDrri_max_depletion() {
        return drri_max_depletion;
    }

    public String getDrri_max_speed() {
        return drri_max_speed;
    }

    public String getDrri_remainder_fuel() {
        return drri_remainder_fuel;
    }

    public String getDrri_remainder_mileage() {
        return drri_remainder_mileage;
    }

    public String getDrri_total_mileage() {
        return drri_total_mileage;
    }

    public String getFull_charge_mileage() {
        return full_charge_mileage;
    }

    public String getRemainderMileage(){
        // TextUtils.isEmpty is true for both null and "", so either missing input skips the
        // computation.
        if(!TextUtils.isEmpty(full_charge_mileage) && !TextUtils.isEmpty(traction_battery_level)){
            // Both values must be plain decimal text; anything else makes the BigDecimal
            // constructor throw NumberFormatException, which this method does not catch.
            BigDecimal bigDecimal=new BigDecimal(full_charge_mileage);
            BigDecimal bigDecimal1 = new BigDecimal(traction_battery_level);
            // Dividing by 100 always terminates, so divide without a MathContext cannot throw
            // here. Example: "400" and "75" give 75/100 = 0.75, then 400 × 0.75 = 300.00, returned
            // as "300.00" because the scales add up to 2.
            return bigDecimal.multiply(bigDecimal1.divide(new BigDecimal(100))).toPlainString();
        }
        return drri_remainder_mileage;
    }

    public String getRemainder_mileage() {
        return remainder_mileage;
    }

    public String getTotalMileage(){
        // An empty string counts as missing, so "" in total_mileage still falls through to
        // drri_total_mileage.
        if(!TextUtils.isEmpty(total_mileage)){
            return total_mileage;
        }
        return drri_total_mileage;
    }

    public String getTotal_mileage() {
        return total_mileage;
    }

    public String getTraction_battery_charge_status() {
        return traction_battery_charge_status;
    }

    public String getTraction_battery_level() {
        return traction_battery_level;
    }

    public void setDrri_altitude(String drri_altitude) {
        this.drri_altitude = drri_altitude;
    }

    public void setDrri_avg_speed(String drri_avg_speed) {
        this.drri_avg_speed = drri_avg_speed;
    }

    public void setDrri_battery_voltage(String drri_battery_voltage) {
        this.drri_battery_voltage = drri_battery_voltage;
    }

    public void setDrri_fuel_depletion(String drri_fuel_depletion) {
        this.drri_fuel_depletion = drri_fuel_depletion;
    }

    public void setDrri_max_depletion(String drri_max_depletion) {
        this.drri_max_depletion = drri_max_depletion;
    }

    public void setDrri_max_speed(String drri_max_speed) {
        this.drri_max_speed = drri_max_speed;
    }

    public void setDrri_remainder_fuel(String drri_remainder_fuel) {
        this.drri_remainder_fuel = drri_remainder_fuel;
    }

    public void setDrri_remainder_mileage(String drri_remainder_mileage) {
        this.drri_remainder_mileage = drri_remainder_mileage;
    }

    public void setDrri_total_mileage(String drri_total_mileage) {
        this.drri_total_mileage = drri_total_mileage;
    }

    public void setFull_charge_mileage(String full_charge_mileage) {
        this.full_charge_mileage = full_charge_mileage;
    }

    public void setRemainder_mileage(String remainder_mileage) {
        this.remainder_mileage = remainder_mileage;
    }

    public void setTotal_mileage(String total_mileage) {
        this.total_mileage = total_mileage;
    }

    public void setTraction_battery_charge_status(String traction_battery_charge_status) {
        this.traction_battery_charge_status = traction_battery_charge_status;
    }

    public void setTraction_battery_level(String traction_battery_level) {
        this.traction_battery_level = traction_battery_level;
    }
}
