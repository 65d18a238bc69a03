/*
 * Holds one car series record as public String fields with plain getters and setters, and doubles
 * as a picker row: getPickerViewText supplies the series name as the row label, so an unset
 * gcti_name gives a null label.
 */
package com.minerix.base.bean.h5type612001;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so saved or passed instances stay readable across
 * builds as long as the field set stays compatible; IPickerViewData supplies the picker text.
 */
public class CarTypeBean implements Serializable, IPickerViewData {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException, even when no field changed.
     */
    public static final long serialVersionUID = -7864605549782424961L;
    public String gcti_car_color;	//车辆颜色

    public String gcti_name;// 车系名称
    public String gcti_id;// 车系id
    public String gcti_pic;// 车型图
    public String gcti_logo;//logo图
    public String ggmi_id;// 车辆品牌id
    public String gcti_up_time;

    public String getGcti_car_color() {
        return gcti_car_color;
    }

    public String getGcti_name() {
        return gcti_name;
    }

    public String getGcti_id() {
        return gcti_id;
    }

    public String getGcti_pic() {
        return gcti_pic;
    }

    public String getGcti_logo() {
        return gcti_logo;
    }

    public String getGgmi_id() {
        return ggmi_id;
    }

    public String getGcti_up_time() {
        return gcti_up_time;
    }

    @Override
    public String getPickerViewText() {
        return getGcti_name();
    }

    public void setGcti_car_color(String gcti_car_color) {
        this.gcti_car_color = gcti_car_color;
    }

    public void setGcti_id(String gcti_id) {
        this.gcti_id = gcti_id;
    }

    public void setGcti_logo(String gcti_logo) {
        this.gcti_logo = gcti_logo;
    }

    public void setGcti_name(String gcti_name) {
        this.gcti_name = gcti_name;
    }

    public void setGcti_pic(String gcti_pic) {
        this.gcti_pic = gcti_pic;
    }

    public void setGcti_up_time(String gcti_up_time) {
        this.gcti_up_time = gcti_up_time;
    }

    public void setGgmi_id(String ggmi_id) {
        this.ggmi_id = ggmi_id;
    }
}
