/*
 * Holds two text values with pass-through accessors, using the same field names as the matching
 * fields of ControlCarBean; H5Type29Bean embeds one as device_relationship.
 */
package com.minerix.base.bean.h5type29;

public class DeviceRelationshipBean {
    public String ibcr_gbs_car_id;
    public String ibcr_gbs_car_name;

    public String getIbcr_gbs_car_id() {
        return ibcr_gbs_car_id;
    }

    public String getIbcr_gbs_car_name() {
        return ibcr_gbs_car_name;
    }

    public void setIbcr_gbs_car_id(String ibcr_gbs_car_id) {
        this.ibcr_gbs_car_id = ibcr_gbs_car_id;
    }

    public void setIbcr_gbs_car_name(String ibcr_gbs_car_name) {
        this.ibcr_gbs_car_name = ibcr_gbs_car_name;
    }
}
