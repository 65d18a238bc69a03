/*
 * Carries one record of string values, all null until set, with a getter and a setter per field
 * that read and write the public field directly. No method here converts, checks or combines
 * values. Fields named for a speed, distance, count, time or coordinate are therefore still plain
 * text, and callers must parse them and handle null, empty or malformed input. H5Type43Bean holds
 * a list of these records.
 */
package com.minerix.base.bean.h5type43;

/**
 * H5Type43Bean types its list field with this exact class name, so renaming the class means
 * changing that declaration as well.
 */
public class Device_driving_behavior_list {

    /**
     * Every field is public, so code can skip the accessors. Because no accessor adds logic, both
     * paths behave the same now, but any check later added to a setter would be bypassed by direct
     * field writes.
     */
    public String ddbi_average_speed;
    public String ddbi_day;
    public String ddbi_devsn;
    public String ddbi_distance;
    public String ddbi_duration;
    public String ddbi_end_address;
    public String ddbi_end_latitude;
    public String ddbi_end_longitude;
    public String ddbi_end_time;
    /**
     * These counts and the speeding count below are strings, so a missing count arrives as null
     * rather than zero and must be defaulted before any arithmetic.
     */
    public String ddbi_harsh_acceleration_num;
    public String ddbi_harsh_breaking_num;
    public String ddbi_id;
    public String ddbi_maptype;
    public String ddbi_max_speed;
    public String ddbi_pdid;
    public String ddbi_snharsh_steering_num;
    public String ddbi_speeding_num;
    public String ddbi_start_address;
    /**
     * Start and end coordinates are separate strings; pairing them into a point and checking their
     * ranges is left to callers.
     */
    public String ddbi_start_latitude;
    public String ddbi_start_longitude;
    public String ddbi_start_time;

    /**
     * Getters return the stored reference with no default, so each yields null for a field that
     * was never set.
     */
    public String getDdbi_average_speed() {
        return ddbi_average_speed;
    }

    public String getDdbi_day() {
        return ddbi_day;
    }

    public String getDdbi_devsn() {
        return ddbi_devsn;
    }

    public String getDdbi_distance() {
        return ddbi_distance;
    }

    public String getDdbi_duration() {
        return ddbi_duration;
    }

    public String getDdbi_end_address() {
        return ddbi_end_address;
    }

    public String getDdbi_end_latitude() {
        return ddbi_end_latitude;
    }

    public String getDdbi_end_longitude() {
        return ddbi_end_longitude;
    }

    public String getDdbi_end_time() {
        return ddbi_end_time;
    }

    public String getDdbi_harsh_acceleration_num() {
        return ddbi_harsh_acceleration_num;
    }

    public String getDdbi_harsh_breaking_num() {
        return ddbi_harsh_breaking_num;
    }

    public String getDdbi_id() {
        return ddbi_id;
    }

    public String getDdbi_maptype() {
        return ddbi_maptype;
    }

    public String getDdbi_max_speed() {
        return ddbi_max_speed;
    }

    public String getDdbi_pdid() {
        return ddbi_pdid;
    }

    public String getDdbi_snharsh_steering_num() {
        return ddbi_snharsh_steering_num;
    }

    public String getDdbi_speeding_num() {
        return ddbi_speeding_num;
    }

    public String getDdbi_start_address() {
        return ddbi_start_address;
    }

    public String getDdbi_start_latitude() {
        return ddbi_start_latitude;
    }

    public String getDdbi_start_longitude() {
        return ddbi_start_longitude;
    }

    public String getDdbi_start_time() {
        return ddbi_start_time;
    }

    /**
     * Setters assign the argument unchanged, accept null or empty strings, and overwrite any
     * earlier value without trimming or checks.
     */
    public void setDdbi_average_speed(String ddbi_average_speed) {
        this.ddbi_average_speed = ddbi_average_speed;
    }

    public void setDdbi_day(String ddbi_day) {
        this.ddbi_day = ddbi_day;
    }

    public void setDdbi_devsn(String ddbi_devsn) {
        this.ddbi_devsn = ddbi_devsn;
    }

    public void setDdbi_distance(String ddbi_distance) {
        this.ddbi_distance = ddbi_distance;
    }

    public void setDdbi_duration(String ddbi_duration) {
        this.ddbi_duration = ddbi_duration;
    }

    public void setDdbi_end_address(String ddbi_end_address) {
        this.ddbi_end_address = ddbi_end_address;
    }

    public void setDdbi_end_latitude(String ddbi_end_latitude) {
        this.ddbi_end_latitude = ddbi_end_latitude;
    }

    public void setDdbi_end_longitude(String ddbi_end_longitude) {
        this.ddbi_end_longitude = ddbi_end_longitude;
    }

    public void setDdbi_end_time(String ddbi_end_time) {
        this.ddbi_end_time = ddbi_end_time;
    }

    public void setDdbi_harsh_acceleration_num(String ddbi_harsh_acceleration_num) {
        this.ddbi_harsh_acceleration_num = ddbi_harsh_acceleration_num;
    }

    public void setDdbi_harsh_breaking_num(String ddbi_harsh_breaking_num) {
        this.ddbi_harsh_breaking_num = ddbi_harsh_breaking_num;
    }

    public void setDdbi_id(String ddbi_id) {
        this.ddbi_id = ddbi_id;
    }

    public void setDdbi_maptype(String ddbi_maptype) {
        this.ddbi_maptype = ddbi_maptype;
    }

    public void setDdbi_max_speed(String ddbi_max_speed) {
        this.ddbi_max_speed = ddbi_max_speed;
    }

    public void setDdbi_pdid(String ddbi_pdid) {
        this.ddbi_pdid = ddbi_pdid;
    }

    public void setDdbi_snharsh_steering_num(String ddbi_snharsh_steering_num) {
        this.ddbi_snharsh_steering_num = ddbi_snharsh_steering_num;
    }

    public void setDdbi_speeding_num(String ddbi_speeding_num) {
        this.ddbi_speeding_num = ddbi_speeding_num;
    }

    public void setDdbi_start_address(String ddbi_start_address) {
        this.ddbi_start_address = ddbi_start_address;
    }

    public void setDdbi_start_latitude(String ddbi_start_latitude) {
        this.ddbi_start_latitude = ddbi_start_latitude;
    }

    public void setDdbi_start_longitude(String ddbi_start_longitude) {
        this.ddbi_start_longitude = ddbi_start_longitude;
    }

    /**
     * As with every setter here, a later call simply replaces the earlier start time text.
     */
    public void setDdbi_start_time(String ddbi_start_time) {
        this.ddbi_start_time = ddbi_start_time;
    }
}
