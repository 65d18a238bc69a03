/*
 * Holds eleven string fields of one record. They are reachable both as public fields and through
 * plain getters and setters, which read and write the same fields. No value is parsed or checked
 * here. toString prints every field in declaration order, each wrapped in single quotes.
 */
package com.minerix.app.bean;

public class AlarmNotifyBean {

    public String al_id;
    public String ial_sn;
    public String ial_type;
    public String ial_type_sub;
    public String ial_type_sub_name;
    public String ial_time;
    /**
     * The longitude, latitude and speed are kept as strings. Callers must parse them and handle
     * null or non-numeric text.
     */
    public String ial_gps_longitude;
    public String ial_gps_latitude;
    public String ial_gps_address;
    public String ial_speed;
    public String ial_a01;

    /**
     * These accessors add no logic. Direct writes to the public fields are seen by the getters,
     * and the reverse.
     */
    public String getAl_id() {
        return al_id;
    }

    public void setAl_id(String al_id) {
        this.al_id = al_id;
    }

    public String getIal_sn() {
        return ial_sn;
    }

    public void setIal_sn(String ial_sn) {
        this.ial_sn = ial_sn;
    }

    public String getIal_type() {
        return ial_type;
    }

    public void setIal_type(String ial_type) {
        this.ial_type = ial_type;
    }

    public String getIal_type_sub() {
        return ial_type_sub;
    }

    public void setIal_type_sub(String ial_type_sub) {
        this.ial_type_sub = ial_type_sub;
    }

    public String getIal_type_sub_name() {
        return ial_type_sub_name;
    }

    public void setIal_type_sub_name(String ial_type_sub_name) {
        this.ial_type_sub_name = ial_type_sub_name;
    }

    public String getIal_time() {
        return ial_time;
    }

    public void setIal_time(String ial_time) {
        this.ial_time = ial_time;
    }

    public String getIal_gps_longitude() {
        return ial_gps_longitude;
    }

    public void setIal_gps_longitude(String ial_gps_longitude) {
        this.ial_gps_longitude = ial_gps_longitude;
    }

    public String getIal_gps_latitude() {
        return ial_gps_latitude;
    }

    public void setIal_gps_latitude(String ial_gps_latitude) {
        this.ial_gps_latitude = ial_gps_latitude;
    }

    public String getIal_gps_address() {
        return ial_gps_address;
    }

    public void setIal_gps_address(String ial_gps_address) {
        this.ial_gps_address = ial_gps_address;
    }

    public String getIal_speed() {
        return ial_speed;
    }

    public void setIal_speed(String ial_speed) {
        this.ial_speed = ial_speed;
    }

    public String getIal_a01() {
        return ial_a01;
    }

    public void setIal_a01(String ial_a01) {
        this.ial_a01 = ial_a01;
    }

    /**
     * A null field prints as the text null inside quotes. For example, al_id null gives
     * AlarmNotifyBean{al_id='null', ...}, so the output cannot tell null apart from the string
     * "null".
     */
    @Override
    public String toString() {
        return "AlarmNotifyBean{" +
                "al_id='" + al_id + '\'' +
                ", ial_sn='" + ial_sn + '\'' +
                ", ial_type='" + ial_type + '\'' +
                ", ial_type_sub='" + ial_type_sub + '\'' +
                ", ial_type_sub_name='" + ial_type_sub_name + '\'' +
                ", ial_time='" + ial_time + '\'' +
                ", ial_gps_longitude='" + ial_gps_longitude + '\'' +
                ", ial_gps_latitude='" + ial_gps_latitude + '\'' +
                ", ial_gps_address='" + ial_gps_address + '\'' +
                ", ial_speed='" + ial_speed + '\'' +
                ", ial_a01='" + ial_a01 + '\'' +
                '}';
    }
}
