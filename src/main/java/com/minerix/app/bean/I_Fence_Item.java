/*
 * Defines the fence contract that FenceItemBean and TerritoryFenceBean implement. Title, address,
 * creation time and open state must be implemented. The other methods have default bodies that
 * pass this instance to FenceItemKt, so that helper decides the fallback behaviour. An
 * implementation overrides a default when it keeps the value itself, as TerritoryFenceBean does
 * for the service id, copying and the enter and exit flags.
 */
package com.minerix.app.bean;

import app.bean.defaults.FenceItemKt;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public interface I_Fence_Item extends Serializable {
    String getFenceTitle();
    String getFenceAddress();
    default void setFenceAddress(String address) { FenceItemKt.$default$setFenceAddress(this, address); }
    String getCreateTime();
    boolean isOpen();
    void changeOpenStatus(boolean isOpen);
    default LatLng getLatLng() { return FenceItemKt.$default$getLatLng(this); }
    default boolean isCenterFence() { return FenceItemKt.$default$isCenterFence(this); }

    /**返回当前围栏在服务端的 ID*/
    default String getIdInService() { return FenceItemKt.$default$getIdInService(this); }

    /**将围栏信息拷贝自传入item 返回是否成功，类型不匹配返回false*/
    default boolean copyFrom(I_Fence_Item item) { return FenceItemKt.$default$copyFrom(this, item); }

    default void setEnterStatus(boolean open) { FenceItemKt.$default$setEnterStatus(this, open); }
    default boolean enterStatus() { return FenceItemKt.$default$enterStatus(this); }

    default void setExitStatus(boolean open) { FenceItemKt.$default$setExitStatus(this, open); }
    default boolean exitStatus() { return FenceItemKt.$default$exitStatus(this); }

    default int getRadius() { return FenceItemKt.$default$getRadius(this); }
}
