/*
 * One harsh turning event: centripetal acceleration, speed, turn direction, position and location
 * time, with plain accessors and no logic.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

public class HarshSteeringBean {
    /**
     * The primitive doubles and long default to 0 when the data omits them, so an absent value
     * looks like a real zero.
     */
    public double centripetal_acceleration;   //向心加速度
    /**
     * Compare as a String code, not an int; latitude and longitude are only comparable with points
     * that have the same coord_type.
     */
    public String coord_type;  //string  坐标类型【0-原生;1-百度;2-高德】
    public double latitude;    //纬度
    public long loc_time;  //num 定位时间
    public double longitude;   //经度
    public double speed;   //速度
    /**
     * Also a String code, so a check such as "1".equals(turn_type) is needed; a null or unknown
     * value matches neither direction.
     */
    public String turn_type;   //转弯类型【0-左转;1-右转】

    public double getCentripetal_acceleration() {
        return centripetal_acceleration;
    }

    public String getCoord_type() {
        return coord_type;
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

    public double getSpeed() {
        return speed;
    }

    public String getTurn_type() {
        return turn_type;
    }

    public void setCentripetal_acceleration(double centripetal_acceleration) {
        this.centripetal_acceleration = centripetal_acceleration;
    }

    public void setCoord_type(String coord_type) {
        this.coord_type = coord_type;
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

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTurn_type(String turn_type) {
        this.turn_type = turn_type;
    }
}
