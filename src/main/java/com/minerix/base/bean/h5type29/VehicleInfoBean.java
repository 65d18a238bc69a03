/*
 * Holds five text values about a vehicle as public fields with getters and setters that pass them
 * through unchanged; H5Type29Bean embeds one as its vehicle_info part.
 */
package com.minerix.base.bean.h5type29;

public class VehicleInfoBean {
    public String gvi_car_engine_id;
    public String gvi_car_frame;
    public String gvi_car_gcti_id;
    /**
     * The production time is a string with no parsing or format check here, so callers that sort
     * or compare these must convert them first and allow for null.
     */
    public String gvi_car_production_time;
    public String gvi_car_type_name;

    public String getGvi_car_engine_id() {
        return gvi_car_engine_id;
    }

    public String getGvi_car_frame() {
        return gvi_car_frame;
    }

    public String getGvi_car_gcti_id() {
        return gvi_car_gcti_id;
    }

    public String getGvi_car_production_time() {
        return gvi_car_production_time;
    }

    public String getGvi_car_type_name() {
        return gvi_car_type_name;
    }

    public void setGvi_car_engine_id(String gvi_car_engine_id) {
        this.gvi_car_engine_id = gvi_car_engine_id;
    }

    public void setGvi_car_frame(String gvi_car_frame) {
        this.gvi_car_frame = gvi_car_frame;
    }

    public void setGvi_car_gcti_id(String gvi_car_gcti_id) {
        this.gvi_car_gcti_id = gvi_car_gcti_id;
    }

    public void setGvi_car_production_time(String gvi_car_production_time) {
        this.gvi_car_production_time = gvi_car_production_time;
    }

    public void setGvi_car_type_name(String gvi_car_type_name) {
        this.gvi_car_type_name = gvi_car_type_name;
    }
}
