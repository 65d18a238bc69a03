/*
 * Implements I_Fence_Item with no data: changing the open state does nothing, every getter returns
 * null and isOpen returns false.
 */
package com.minerix.app.bean;

public class AddFenceBean implements I_Fence_Item {

    @Override
    public void changeOpenStatus(boolean open) {

    }

    @Override
    public String getFenceAddress() {
        return null;
    }

    @Override
    public String getFenceTitle() {
        return null;
    }

    @Override
    public String getCreateTime() {
        return null;
    }

    @Override
    public boolean isOpen() {
        return false;
    }
}
