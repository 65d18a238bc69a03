/*
 * Groups four nested beans, one per part, as public fields with plain getters and setters. None of
 * them is created here, so each part is null until set, and a chained call such as
 * getDevice_info().getIhdb_sn() throws NullPointerException when that part is missing.
 */
package com.minerix.base.bean.h5type29;

public class H5Type29Bean {
    public Beiyi_car_condition beiyi_car_condition;
    public DeviceInfoBean device_info;
    public DeviceRelationshipBean device_relationship;
    public VehicleInfoBean vehicle_info;

    public Beiyi_car_condition getBeiyi_car_condition() {
        return beiyi_car_condition;
    }

    /**
     * Returns the stored DeviceInfoBean itself, so setters called on the result change the data
     * this bean holds.
     */
    public DeviceInfoBean getDevice_info() {
        return device_info;
    }

    public DeviceRelationshipBean getDevice_relationship() {
        return device_relationship;
    }

    public VehicleInfoBean getVehicle_info() {
        return vehicle_info;
    }

    public void setBeiyi_car_condition(Beiyi_car_condition beiyi_car_condition) {
        this.beiyi_car_condition = beiyi_car_condition;
    }

    public void setDevice_info(DeviceInfoBean device_info) {
        this.device_info = device_info;
    }

    public void setDevice_relationship(DeviceRelationshipBean device_relationship) {
        this.device_relationship = device_relationship;
    }

    public void setVehicle_info(VehicleInfoBean vehicle_info) {
        this.vehicle_info = vehicle_info;
    }
}
