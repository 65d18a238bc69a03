/*
 * Holds one car record as plain mutable state: nine text values plus a list of IbcrCarDeviceBean
 * entries. Each value is a public field with a getter and setter that read or write it with no
 * checks or conversion. Because the class is Serializable, an instance can be written out and read
 * back whole, device list included.
 */
package com.minerix.base.bean.controlcar;

import java.io.Serializable;
import java.util.List;

public class ControlCarBean implements Serializable {
    /**
     * Java serialization compares this value with the one recorded in a stream, so changing it
     * makes ControlCarBean data serialized earlier fail to read back with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = -3050580375452992278L;
    public String ibcr_addtime;
    public String ibcr_car_type;
    /**
     * Serializing the bean also serializes this list, so the List implementation stored here must
     * itself be serializable; its elements are, since IbcrCarDeviceBean implements Serializable.
     */
    public List<IbcrCarDeviceBean> ibcr_cardevice;
    public String ibcr_gbs_car_id;
    public String ibcr_gbs_car_logo;
    public String ibcr_gbs_car_name;
    public String ibcr_gbs_car_pic;
    public String ibcr_id;
    public String ibcr_license_plate;
    public String ibcr_name;

    public String getIbcr_addtime() {
        return ibcr_addtime;
    }

    public String getIbcr_car_type() {
        return ibcr_car_type;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show up in this bean; it is null until a list is set.
     */
    public List<IbcrCarDeviceBean> getIbcr_cardevice() {
        return ibcr_cardevice;
    }

    public String getIbcr_gbs_car_id() {
        return ibcr_gbs_car_id;
    }

    public String getIbcr_gbs_car_logo() {
        return ibcr_gbs_car_logo;
    }

    public String getIbcr_gbs_car_name() {
        return ibcr_gbs_car_name;
    }

    public String getIbcr_gbs_car_pic() {
        return ibcr_gbs_car_pic;
    }

    public String getIbcr_id() {
        return ibcr_id;
    }

    public String getIbcr_license_plate() {
        return ibcr_license_plate;
    }

    public String getIbcr_name() {
        return ibcr_name;
    }

    public void setIbcr_addtime(String ibcr_addtime) {
        this.ibcr_addtime = ibcr_addtime;
    }

    public void setIbcr_car_type(String ibcr_car_type) {
        this.ibcr_car_type = ibcr_car_type;
    }

    public void setIbcr_cardevice(List<IbcrCarDeviceBean> ibcr_cardevice) {
        this.ibcr_cardevice = ibcr_cardevice;
    }

    public void setIbcr_gbs_car_id(String ibcr_gbs_car_id) {
        this.ibcr_gbs_car_id = ibcr_gbs_car_id;
    }

    public void setIbcr_gbs_car_logo(String ibcr_gbs_car_logo) {
        this.ibcr_gbs_car_logo = ibcr_gbs_car_logo;
    }

    public void setIbcr_gbs_car_name(String ibcr_gbs_car_name) {
        this.ibcr_gbs_car_name = ibcr_gbs_car_name;
    }

    public void setIbcr_gbs_car_pic(String ibcr_gbs_car_pic) {
        this.ibcr_gbs_car_pic = ibcr_gbs_car_pic;
    }

    public void setIbcr_id(String ibcr_id) {
        this.ibcr_id = ibcr_id;
    }

    public void setIbcr_license_plate(String ibcr_license_plate) {
        this.ibcr_license_plate = ibcr_license_plate;
    }

    public void setIbcr_name(String ibcr_name) {
        this.ibcr_name = ibcr_name;
    }
}
