package com.minerix.app.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * Implementations must stay Serializable because fence items are passed whole; isOpen and the
 * enter or exit statuses are separate flags.
 */
public interface I_Fence_Item extends Serializable {
    String getFenceTitle();
    String getFenceAddress();
    void setFenceAddress(String address);
    String getCreateTime();
    boolean isOpen();
    void changeOpenStatus(boolean isOpen);
    LatLng getLatLng();
    boolean isCenterFence();

    /**返回当前围栏在服务端的 ID*/
    String getIdInService();

    /**将围栏信息拷贝自传入item 返回是否成功，类型不匹配返回false*/
    boolean copyFrom(I_Fence_Item item);

    void setEnterStatus(boolean open);
    boolean enterStatus();

    void setExitStatus(boolean open);
    boolean exitStatus();

    int getRadius();
}
