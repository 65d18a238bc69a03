/*
 * One harsh speed-change event with its acceleration, initial and peak speed, position and
 * location time. IhasdDrivingBehaviorDatabBean uses this type for both harsh_acceleration and
 * harsh_breaking, so braking events arrive in the same shape.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

public class HarshAccelerationBean {

    /**
     * Numeric fields are primitives, so a value absent from the data stays 0 and cannot be told
     * apart from a real zero.
     */
    public double acceleration; //number 加速度
    /**
     * The code is a String, so compare with "0", "1" or "2" rather than ints; points with
     * different codes are in different coordinate systems.
     */
    public String coord_type;   //string  坐标类型【0-原生;1-百度;2-高德】
    public double end_speed; //number 尖峰速度
    public double initial_speed;   //number  初始速度
    public double latitude;    //number  纬度
    public long loc_time;  //num 定位时间
    public double longitude;   //num   经度

    public double getAcceleration() {
        return acceleration;
    }

    public String getCoord_type() {
        return coord_type;
    }

    public double getEnd_speed() {
        return end_speed;
    }

    public double getInitial_speed() {
        return initial_speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLoc_time() {
        return loc_time;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAcceleration(double acceleration) {
        this.acceleration = acceleration;
    }

    public void setCoord_type(String coord_type) {
        this.coord_type = coord_type;
    }

    public void setEnd_speed(double end_speed) {
        this.end_speed = end_speed;
    }

    public void setInitial_speed(double initial_speed) {
        this.initial_speed = initial_speed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoc_time(long loc_time) {
        this.loc_time = loc_time;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
