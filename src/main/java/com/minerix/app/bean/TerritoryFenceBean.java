/*
 * Keeps a fence's values as dd_* strings and maps them onto I_Fence_Item: the title is dd_name,
 * the address dd_districtfence, the creation time dd_time and the service id dd_id. The enter and
 * exit flags are stored as status codes, "10" for on and "20" for off, and read back as true only
 * for "10". It always reports itself as open and never as a center fence. clone builds a new
 * instance through copyFrom.
 */
package com.minerix.app.bean;

import androidx.annotation.NonNull;

import app.bean.defaults.FenceItemKt;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class TerritoryFenceBean implements I_Fence_Item, Serializable{
    /**
     * Fixed serialization id; keep it unchanged so serialized instances still deserialize after
     * compatible edits to the class.
     */
    public static final long serialVersionUID = -1982884898514004131L;
    public String dd_id;
    public String dd_enter_status;
    public String dd_exit_status;
    public String dd_name;
    public String dd_devsn;
    public String dd_districtfence;
    public String dd_auiid;
    public String dd_time;
    public String dd_fence_id;

    @Override
    public boolean copyFrom(I_Fence_Item item) {
        // Accepts only another TerritoryFenceBean. Any other implementation, or null, fails the
        // instanceof check and returns false with this object unchanged.
        if (!(item instanceof TerritoryFenceBean)){
            return false;
        }
        TerritoryFenceBean targetItem = (TerritoryFenceBean) item;

        // Copies all nine string fields by reference; strings are immutable, so later field
        // assignments on either object do not affect the other.
        this.dd_id = targetItem.dd_id;
        this.dd_enter_status = targetItem.dd_enter_status;
        this.dd_exit_status = targetItem.dd_exit_status;

        this.dd_name = targetItem.dd_name;
        this.dd_devsn = targetItem.dd_devsn;
        this.dd_districtfence = targetItem.dd_districtfence;
        this.dd_auiid = targetItem.dd_auiid;
        this.dd_time = targetItem.dd_time;
        this.dd_fence_id = targetItem.dd_fence_id;
        return true;
    }

    @Override
    public void changeOpenStatus(boolean isOpen) {

    }

    @Override
    public boolean isCenterFence() {
        return false;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public String getFenceTitle() {
        return dd_name;
    }

    @Override
    public String getFenceAddress() {
        return dd_districtfence;
    }

    @Override
    public void setFenceAddress(String fenceAddress) {
        // Hands the address to the same FenceItemKt helper that the interface default uses,
        // instead of writing dd_districtfence directly.
        FenceItemKt.$default$setFenceAddress(this, fenceAddress);
    }

    @Override
    public String getCreateTime() {
        return dd_time;
    }

    @Override
    public LatLng getLatLng() {
        return FenceItemKt.$default$getLatLng(this);
    }

    /**
     * Returns dd_id, not dd_fence_id; copyFrom copies both, but only dd_id is used as the service
     * id.
     */
    @Override
    public String getIdInService() {
        return dd_id;
    }

    @Override
    public int getRadius() {
        return FenceItemKt.$default$getRadius(this);
    }

    @Override
    public void setEnterStatus(boolean open) {
        // Example: setEnterStatus(true) stores "10", so enterStatus() then returns true; passing
        // false stores "20".
        this.dd_enter_status = open ? "10" : "20";
    }

    @Override
    public boolean enterStatus() {
        // Calling equals on the constant handles a null field, which reads as false, just as "20"
        // or any other code does.
        return "10".equals(dd_enter_status);
    }

    @Override
    public void setExitStatus(boolean open) {
        this.dd_exit_status = open ? "10" : "20";
    }

    @Override
    public boolean exitStatus() {
        // Same rule as enterStatus: only "10" counts as on, and null reads as off.
        return "10".equals(dd_exit_status);
    }

    public TerritoryFenceBean (){
        
    }

    /**
     * Plain accessors for the raw dd_* values. Unlike setEnterStatus, setDd_enter_status stores
     * any string unchanged, so enterStatus is true only if that string is exactly "10".
     */
    public String getDd_auiid() {
        return dd_auiid;
    }

    public String getDd_devsn() {
        return dd_devsn;
    }

    public String getDd_districtfence() {
        return dd_districtfence;
    }

    public String getDd_enter_status() {
        return dd_enter_status;
    }

    public String getDd_exit_status() {
        return dd_exit_status;
    }

    public String getDd_fence_id() {
        return dd_fence_id;
    }

    public String getDd_id() {
        return dd_id;
    }

    public String getDd_name() {
        return dd_name;
    }

    public String getDd_time() {
        return dd_time;
    }

    public void setDd_auiid(String dd_auiid) {
        this.dd_auiid = dd_auiid;
    }

    public void setDd_devsn(String dd_devsn) {
        this.dd_devsn = dd_devsn;
    }

    public void setDd_districtfence(String dd_districtfence) {
        this.dd_districtfence = dd_districtfence;
    }

    public void setDd_enter_status(String dd_enter_status) {
        this.dd_enter_status = dd_enter_status;
    }

    public void setDd_exit_status(String dd_exit_status) {
        this.dd_exit_status = dd_exit_status;
    }

    public void setDd_fence_id(String dd_fence_id) {
        this.dd_fence_id = dd_fence_id;
    }

    public void setDd_id(String dd_id) {
        this.dd_id = dd_id;
    }

    public void setDd_name(String dd_name) {
        this.dd_name = dd_name;
    }

    public void setDd_time(String dd_time) {
        this.dd_time = dd_time;
    }

    @NonNull
    @Override
    public TerritoryFenceBean clone() {
        // Builds a fresh instance and fills it with copyFrom(this). That call cannot return false
        // here because the source is a TerritoryFenceBean, so its result is ignored. super.clone
        // is not called, so no Cloneable check applies.
        TerritoryFenceBean fenceBean = new TerritoryFenceBean();
        fenceBean.copyFrom(this);
        return fenceBean;
    }
}
