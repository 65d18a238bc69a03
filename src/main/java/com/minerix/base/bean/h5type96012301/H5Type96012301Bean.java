/*
 * Bundles several independent records in one response: tire pressure as a raw String, car
 * condition, a trip record detail, the latest location point and unread message counts.
 */
package com.minerix.base.bean.h5type96012301;

import com.minerix.base.bean.h5type96012301.drivingrecorddetail.DrivingRecordDetail;

public class H5Type96012301Bean {

    /**
     * Kept as one unparsed String; no per-tire structure is defined here.
     */
    public String tire_pressure_data;//轮胎气压
    /**
     * Each nested object stays null when its part is absent, so check before chaining calls such
     * as getCar_condition().getRemainderMileage().
     */
    public CarConditionBean car_condition;//车况属性
    public DrivingRecordDetail driving_record_detail;//行程详情
    public DeviceLatestpointBean device_latestpoint;//最新定位点
    /**
     * Same MsgNumBean type that H5Type612005Bean carries, so both responses can share code that
     * reads unread counts.
     */
    public MsgNumBean msg_num;//消息统计

    public CarConditionBean getCar_condition() {
        return car_condition;
    }

    public DeviceLatestpointBean getDevice_latestpoint() {
        return device_latestpoint;
    }

    public DrivingRecordDetail getDriving_record_detail() {
        return driving_record_detail;
    }

    public MsgNumBean getMsg_num() {
        return msg_num;
    }

    public String getTire_pressure_data() {
        return tire_pressure_data;
    }

    public void setCar_condition(CarConditionBean car_condition) {
        this.car_condition = car_condition;
    }

    public void setDevice_latestpoint(DeviceLatestpointBean device_latestpoint) {
        this.device_latestpoint = device_latestpoint;
    }

    public void setDriving_record_detail(DrivingRecordDetail driving_record_detail) {
        this.driving_record_detail = driving_record_detail;
    }

    public void setMsg_num(MsgNumBean msg_num) {
        this.msg_num = msg_num;
    }

    public void setTire_pressure_data(String tire_pressure_data) {
        this.tire_pressure_data = tire_pressure_data;
    }
}
