/*
 * A list item for title and value rows, with an optional icon. It overrides the title, value, icon
 * and item type getters of I_List_Item.
 */
package com.minerix.app.bean;

public class CarCheckItemBean implements I_List_Item {

    /**
     * -1 is the default and means no icon, because TitleValueAdapter treats -1 and 0 as no
     * resource.
     */
    public int iconResId = -1;
    public CharSequence titleDes;
    public CharSequence valueDes;
    /**
     * Stays 0 unless setItemType is called, because no constructor sets it.
     */
    public int itemType;

    public CarCheckItemBean(int iconResId, CharSequence titleDes, CharSequence valueDes) {
        this.iconResId = iconResId;
        this.titleDes = titleDes;
        this.valueDes = valueDes;
    }

    /**
     * The icon stays at -1, so the row shows no icon.
     */
    public CarCheckItemBean(CharSequence titleDes, CharSequence valueDes) {
        this.titleDes = titleDes;
        this.valueDes = valueDes;
    }

    /**
     * With no value text and no value id, TitleValueAdapter hides the value view.
     */
    public CarCheckItemBean(CharSequence titleDes) {
        this.titleDes = titleDes;
    }

    @Override
    public CharSequence getTitleDes() {
        return titleDes;
    }

    @Override
    public CharSequence getValueDes() {
        return valueDes;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitleDes(CharSequence titleDes) {
        this.titleDes = titleDes;
    }

    public void setValueDes(CharSequence valueDes) {
        this.valueDes = valueDes;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
