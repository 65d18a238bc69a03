/*
 * Holds the most recent position reading of a device as Strings with plain accessors and no logic:
 * address, time in two forms, positioning type, coordinates, satellite and signal values.
 */
package com.minerix.base.bean.h5type96012301;

public class DeviceLatestpointBean {
    public String igd_gps_address;
    public String igd_gps_time;
    /**
     * Stored separately from igd_gps_time; nothing here derives one from the other, so the two are
     * only as consistent as the data that fills them.
     */
    public String igd_gps_time_unix;
    public String igd_gps_type;
    /**
     * Latitude and longitude stay Strings; callers must parse them, and empty or non-numeric text
     * reaches them unchanged.
     */
    public String igd_latitude;
    public String igd_longitude;
    public String igd_satellite;
    public String igd_signal;

    public String getIgd_gps_address() {
        return igd_gps_address;
    }

    public String getIgd_gps_time() {
        return igd_gps_time;
    }

    public String getIgd_gps_time_unix() {
        return igd_gps_time_unix;
    }

    public String getIgd_gps_type() {
        return igd_gps_type;
    }

    public String getIgd_latitude() {
        return igd_latitude;
    }

    public String getIgd_longitude() {
        return igd_longitude;
    }

    public String getIgd_satellite() {
        return igd_satellite;
    }

    public String getIgd_signal() {
        return igd_signal;
    }

    public void setIgd_gps_address(String igd_gps_address) {
        this.igd_gps_address = igd_gps_address;
    }

    public void setIgd_gps_time(String igd_gps_time) {
        this.igd_gps_time = igd_gps_time;
    }

    public void setIgd_gps_time_unix(String igd_gps_time_unix) {
        this.igd_gps_time_unix = igd_gps_time_unix;
    }

    public void setIgd_gps_type(String igd_gps_type) {
        this.igd_gps_type = igd_gps_type;
    }

    public void setIgd_latitude(String igd_latitude) {
        this.igd_latitude = igd_latitude;
    }

    public void setIgd_longitude(String igd_longitude) {
        this.igd_longitude = igd_longitude;
    }

    public void setIgd_satellite(String igd_satellite) {
        this.igd_satellite = igd_satellite;
    }

    public void setIgd_signal(String igd_signal) {
        this.igd_signal = igd_signal;
    }
}
