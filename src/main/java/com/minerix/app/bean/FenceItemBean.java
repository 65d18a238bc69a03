/*
 * Implements I_Fence_Item with mostly fixed values: the title, creation time and coordinate are
 * constants, and each instance stores only an address, a list position and an open flag. The
 * center-fence, service-id, copy, enter and exit status and radius methods forward to FenceItemKt,
 * the same helper the interface defaults call. Those methods therefore behave as if they were not
 * overridden.
 */
package com.minerix.app.bean;

import app.bean.defaults.FenceItemKt;
import com.baidu.mapapi.model.LatLng;

@Deprecated
public class FenceItemBean implements I_Fence_Item {
    public String fenceAddress;
    /**
     * Set once by the constructor; in this class only toString reads it.
     */
    public int    position;
    public boolean isOpened;

    public FenceItemBean(int position) {
        this.position = position;
    }

    @Override
    public String getFenceTitle() {
        // Same title for every instance, whatever the address or position.
        return "公司商圈";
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
    public String getCreateTime() {
        // Constant creation-time text, not taken from any field.
        return "2019-10-02 16:34:56";
    }

    @Override
    public boolean isOpen() {
        return isOpened;
    }

    @Override
    public void changeOpenStatus(boolean isOpened) {
        this.isOpened = isOpened;
    }

    @Override
    public LatLng getLatLng() {
        // Fixed coordinate; a new LatLng is built on each call, so callers never share one object.
        return new LatLng(22.673164,113.813708);
    }

    @Override
    public boolean isCenterFence() {
        return FenceItemKt.$default$isCenterFence(this);
    }

    @Override
    public String getIdInService() {
        return FenceItemKt.$default$getIdInService(this);
    }

    @Override
    public boolean copyFrom(I_Fence_Item item) {
        return FenceItemKt.$default$copyFrom(this, item);
    }

    @Override
    public void setEnterStatus(boolean open) {
        FenceItemKt.$default$setEnterStatus(this, open);
    }

    @Override
    public boolean enterStatus() {
        return FenceItemKt.$default$enterStatus(this);
    }

    @Override
    public void setExitStatus(boolean open) {
        FenceItemKt.$default$setExitStatus(this, open);
    }

    @Override
    public boolean exitStatus() {
        return FenceItemKt.$default$exitStatus(this);
    }

    @Override
    public int getRadius() {
        return FenceItemKt.$default$getRadius(this);
    }

    @Override
    public String toString() {
        return "FenceItemBean{" +
                "isOpened=" + isOpened +
                ", position=" + position +
                '}';
    }
}
