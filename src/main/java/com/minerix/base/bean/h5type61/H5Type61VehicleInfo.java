/*
 * Stores eight string values for one entry, reachable as public fields or through pass-through
 * getters and setters. H5Type61ControlDevName holds one as its vehicle_info, so an instance is
 * shared by reference with that entry and with whoever set it.
 */
package com.minerix.base.bean.h5type61;

public class H5Type61VehicleInfo {

    public String gvi_car_engine_id;
    public String gvi_car_frame;
    public String gvi_car_gcti_id;
    public String gvi_car_logo;
    /**
     * Logo and picture values are stored as given; nothing here checks their format or loads
     * anything from them.
     */
    public String gvi_car_pic;
    /**
     * The production time stays text, so ordering or date arithmetic requires the caller to parse
     * it.
     */
    public String gvi_car_production_time;
    public String gvi_car_type_name;
    public String gvi_id;

    public String getGvi_car_engine_id() {
        return gvi_car_engine_id;
    }

    public String getGvi_car_frame() {
        return gvi_car_frame;
    }

    public String getGvi_car_gcti_id() {
        return gvi_car_gcti_id;
    }

    public String getGvi_car_logo() {
        return gvi_car_logo;
    }

    public String getGvi_car_pic() {
        return gvi_car_pic;
    }

    public String getGvi_car_production_time() {
        return gvi_car_production_time;
    }

    public String getGvi_car_type_name() {
        return gvi_car_type_name;
    }

    public String getGvi_id() {
        return gvi_id;
    }

    /**
     * Each setter overwrites the field unconditionally and accepts null.
     */
    public void setGvi_car_engine_id(String gvi_car_engine_id) {
        this.gvi_car_engine_id = gvi_car_engine_id;
    }

    public void setGvi_car_frame(String gvi_car_frame) {
        this.gvi_car_frame = gvi_car_frame;
    }

    public void setGvi_car_gcti_id(String gvi_car_gcti_id) {
        this.gvi_car_gcti_id = gvi_car_gcti_id;
    }

    public void setGvi_car_logo(String gvi_car_logo) {
        this.gvi_car_logo = gvi_car_logo;
    }

    public void setGvi_car_pic(String gvi_car_pic) {
        this.gvi_car_pic = gvi_car_pic;
    }

    public void setGvi_car_production_time(String gvi_car_production_time) {
        this.gvi_car_production_time = gvi_car_production_time;
    }

    public void setGvi_car_type_name(String gvi_car_type_name) {
        this.gvi_car_type_name = gvi_car_type_name;
    }

    public void setGvi_id(String gvi_id) {
        this.gvi_id = gvi_id;
    }
}
