/*
 * Describes one speeding point: where and when it was recorded, and the actual speed compared with
 * the speed limit there. SpeedingBean collects these in its speeding_points list. Every field is
 * set independently, and no value is checked.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

/**
 * 某个超速点
 */

public class SpeedingPointBean {
    /**
     * 实际速度
     */
    public double actual_speed;
    /**
     * 坐标类型
     */
    public String coord_type;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 限制速度
     */
    public int limit_speed;
    /**
     * 定位时间：时间戳
     */
    public long loc_time;
    /**
     * 经度
     */
    public double longitude;

    /**
     * actual_speed is a double and can hold fractions, such as 62.5.
     */
    public double getActual_speed() {
        return actual_speed;
    }

    public String getCoord_type() {
        return coord_type;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * The limit is an int while actual_speed is a double, so a test such as 62.5 > 60 widens the
     * limit to 60.0 first. This class does not make that comparison itself; it only carries both
     * values.
     */
    public int getLimit_speed() {
        return limit_speed;
    }

    public long getLoc_time() {
        return loc_time;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setActual_speed(double actual_speed) {
        this.actual_speed = actual_speed;
    }

    public void setCoord_type(String coord_type) {
        this.coord_type = coord_type;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimit_speed(int limit_speed) {
        this.limit_speed = limit_speed;
    }

    public void setLoc_time(long loc_time) {
        this.loc_time = loc_time;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
