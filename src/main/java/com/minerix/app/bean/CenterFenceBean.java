/*
 * A fence record with a centre point and a radius, stored as server strings. The status fields use
 * "10" for on and "20" for off, and the boolean getters and setters convert to and from these
 * codes. getLatLng turns the centre into a map LatLng according to dc_coordinate_type. copyFrom
 * copies every dc_ field, and clone is built on copyFrom. fenceAddress is kept apart from both.
 */
package com.minerix.app.bean;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.Serializable;

public class CenterFenceBean implements I_Fence_Item, Serializable {

    /**
     * Fixes the serialized form's version id, so instances written with this value can still be
     * read back after compatible class changes.
     */
    public static final long serialVersionUID = -8607523556064799662L;

    /**
     * 字段说明
     * status   状态 10开启 20关闭
     * enter_status 进入 10开启 20关闭
     * exit_status   退出 10开启 20关闭
     */
    public String dc_id;
    public String dc_fence_id;
    public String dc_type;
    public String dc_status;
    public String dc_accon_status;
    public String dc_enter_status;
    public String dc_exit_status;
    public String dc_longitude;
    public String dc_latitude;
    public String dc_radius;
    public String dc_createtime;
    public String dc_diy_name;
    public String dc_address;
    /**
     * "20" means the stored point is used as is, and "10" means it is converted from GPS. For any
     * other value getLatLng returns null.
     */
    public String dc_coordinate_type;

    /**
     * Set only through setFenceAddress, and separate from dc_address. copyFrom does not copy it,
     * and neither does clone.
     */
    public String fenceAddress;

    /**
     * Copies only the two ids. For an item that is not a CenterFenceBean, null included, it
     * returns false and changes nothing.
     */
    public boolean copyBaseInfo(I_Fence_Item item) {
        if (!(item instanceof CenterFenceBean)) return false;
        CenterFenceBean value = (CenterFenceBean)item;
        dc_id = value.dc_id ;
        dc_fence_id =value.dc_fence_id;
        return true;
    }
    @Override
    public boolean copyFrom(I_Fence_Item item) {
        if (!(item instanceof CenterFenceBean)) return false;
        CenterFenceBean value = (CenterFenceBean)item;
        dc_id = value.dc_id ;
        dc_fence_id =value.dc_fence_id;
        dc_type= value.dc_type;
        dc_status= value.dc_status;
        dc_accon_status= value.dc_accon_status;
        dc_enter_status= value.dc_enter_status;
        dc_exit_status= value.dc_exit_status;
        dc_longitude= value.dc_longitude;
        dc_latitude= value.dc_latitude;
        dc_radius= value.dc_radius;
        dc_createtime= value.dc_createtime;
        dc_diy_name= value.dc_diy_name;
        dc_address= value.dc_address;
        dc_coordinate_type= value.dc_coordinate_type;
        return true;
    }

    @Override
    public LatLng getLatLng() {
        // Example: type "10" with "31.2" and "121.5" returns the GPS-converted point. Type "10"
        // with both values 0 returns LatLng(0, 0) as is, because that point is not sent through
        // the GPS conversion. Type "20" is never converted. An empty coordinate or an unknown type
        // gives null.
        if (!TextUtils.isEmpty(dc_latitude) && !TextUtils.isEmpty(dc_longitude)) {
            if ("20".equals(dc_coordinate_type)) {
                return new LatLng(Double.parseDouble(dc_latitude), Double.parseDouble(dc_longitude));
            } else if ("10".equals(dc_coordinate_type)) {
                if (Double.parseDouble(dc_latitude) == 0 && Double.parseDouble(dc_longitude) == 0) {
                    return new LatLng(Double.parseDouble(dc_latitude), Double.parseDouble(dc_longitude));
                } else {
                    return new CoordinateConverter()
                            .from(CoordinateConverter.CoordType.GPS)
                            .coord(new LatLng(Double.parseDouble(dc_latitude), Double.parseDouble(dc_longitude)))
                            .convert();
                }
            }
        }
        return null;
    }

    @Override
    public void changeOpenStatus(boolean open) {
        // true stores "10" and false stores "20", the codes isOpen reads back.
        dc_status = open ? "10" : "20";
    }

    @Override
    public boolean isCenterFence() {
        return true;
    }

    @Override
    public String getIdInService() {
        // Returns dc_id, not dc_fence_id.
        return dc_id;
    }

    public String getDc_id() {
        return dc_id;
    }

    public String getDc_fence_id() {
        return dc_fence_id;
    }

    public String getDc_type() {
        return dc_type;
    }

    public String getDc_status() {
        return dc_status;
    }

    public String getDc_accon_status() {
        return dc_accon_status;
    }

    public String getDc_enter_status() {
        return dc_enter_status;
    }

    public String getDc_exit_status() {
        return dc_exit_status;
    }

    public String getDc_longitude() {
        return dc_longitude;
    }

    public String getDc_latitude() {
        return dc_latitude;
    }

    public String getDc_radius() {
        return dc_radius;
    }

    public String getDc_createtime() {
        return dc_createtime;
    }

    public String getDc_diy_name() {
        return dc_diy_name;
    }

    public String getDc_address() {
        return dc_address;
    }

    public void setDc_id(String dc_id) {
        this.dc_id = dc_id;
    }

    public void setDc_fence_id(String dc_fence_id) {
        this.dc_fence_id = dc_fence_id;
    }

    public void setDc_type(String dc_type) {
        this.dc_type = dc_type;
    }

    public void setDc_status(String dc_status) {
        this.dc_status = dc_status;
    }

    public void setDc_accon_status(String dc_accon_status) {
        this.dc_accon_status = dc_accon_status;
    }

    public void setDc_enter_status(String dc_enter_status) {
        this.dc_enter_status = dc_enter_status;
    }

    public void setDc_exit_status(String dc_exit_status) {
        this.dc_exit_status = dc_exit_status;
    }

    public void setDc_longitude(String dc_longitude) {
        this.dc_longitude = dc_longitude;
    }

    public void setDc_latitude(String dc_latitude) {
        this.dc_latitude = dc_latitude;
    }

    public void setDc_radius(String dc_radius) {
        this.dc_radius = dc_radius;
    }

    public void setDc_createtime(String dc_createtime) {
        this.dc_createtime = dc_createtime;
    }

    public void setDc_diy_name(String dc_diy_name) {
        this.dc_diy_name = dc_diy_name;
    }

    public void setDc_address(String dc_address) {
        this.dc_address = dc_address;
    }

    @Override
    public String getFenceTitle() {
        return dc_diy_name;
    }

    public String getDc_coordinate_type() {
        return dc_coordinate_type;
    }

    public void setDc_coordinate_type(String dc_coordinate_type) {
        this.dc_coordinate_type = dc_coordinate_type;
    }

    @Override
    public String getCreateTime() {
        return dc_createtime;
    }

    @Override
    public int getRadius() {
        // "500" gives 500 and an empty or null value gives 0. Decimal text such as "500.0" throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(dc_radius)) {
            return Integer.parseInt(dc_radius);
        } else {
            return 0;
        }
    }

    @Override
    public String getFenceAddress() {
        return fenceAddress;
    }

    @Override
    public void setFenceAddress(String fenceAddress) {
        this.fenceAddress = fenceAddress;
    }

    @Override
    public boolean isOpen() {
        // Only "10" counts as open; null, "20" or any other code reads as closed.
        return "10".equals(dc_status);
    }

    @Override
    public boolean enterStatus() {
        return "10".equals(dc_enter_status);
    }

    @Override
    public void setEnterStatus(boolean open) {
        // Writes the same "10" and "20" codes that enterStatus checks.
        dc_enter_status = open ? "10" : "20";
    }

    @Override
    public boolean exitStatus() {
        return "10".equals(dc_exit_status);
    }

    @Override
    public void setExitStatus(boolean open) {
        dc_exit_status = open ? "10" : "20";
    }

    @Override
    public CenterFenceBean clone() {
        CenterFenceBean center = new CenterFenceBean();
        center.copyFrom(this);
        return center;
    }
}
