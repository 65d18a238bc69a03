/*
 * Holds one recorded location point of a driving record: its position, altitude, speed, heading,
 * accuracy radius, coordinate type, locate mode, address and two time values. It is a plain data
 * holder with public fields and matching accessors, so values can be set directly or through the
 * setters. Nothing here validates or converts any value. A fresh instance has zero for every
 * numeric field and null for every String until it is filled.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

/**
 * 一个位置点信息
 */

public class LocationPointBean {
    /**
     * 补充位置点
     */
    public int _supplement;
    /**
     * 坐标类型
     */
    public String coord_type;
    /**
     * 定位精度
     */
    public int radius;
    /**
     * 海拔高度
     */
    public int height;
    /**
     * 速度
     */
    public double speed;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 方向
     */
    public int direction;
    /**
     * 创建时间
     */
    public String create_time;
    /**
     * 定位时间 时间戳
     */
    public long loc_time;
    /**
     * 定位方式
     */
    public String locate_mode;
    /**
     * 详细地址
     */
    public String address;

    /**
     * Each getter returns its field unchanged and each setter stores the argument as given, so a
     * null String is kept as null.
     */
    public String getAddress() {
        return address;
    }

    public String getCoord_type() {
        return coord_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDirection() {
        return direction;
    }

    public int getHeight() {
        return height;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * loc_time is a long timestamp, kept apart from create_time, which is a String. Neither is
     * derived from the other here, so each has to be filled on its own.
     */
    public long getLoc_time() {
        return loc_time;
    }

    public String getLocate_mode() {
        return locate_mode;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Accessor names repeat the field names verbatim, underscores included, as set_supplement does
     * below; a field renamed without its accessors would no longer match them.
     */
    public int get_supplement() {
        return _supplement;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoord_type(String coord_type) {
        this.coord_type = coord_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoc_time(long loc_time) {
        this.loc_time = loc_time;
    }

    public void setLocate_mode(String locate_mode) {
        this.locate_mode = locate_mode;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void set_supplement(int _supplement) {
        this._supplement = _supplement;
    }
}
