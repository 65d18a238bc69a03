/*
 * Implements I_List_Item by keeping every row attribute in a public field, so each getter returns
 * stored state instead of the interface default. Each constructor fills one combination of fields
 * and leaves the rest at Java defaults (0, null, false). Every constructor that takes isChecked
 * also sets isShowSwitchView to true, which makes the row a switch row. Setters let a list change
 * a row after it is built, for example by ticking its checked flag.
 */
package com.minerix.app.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class SimpleListItemBean implements I_List_Item{
    /**
     * The title can come from this resource id or from titleDes; an id that no constructor or
     * setter fills stays 0.
     */
    @StringRes
    public int titleResId;
    @StringRes
    public int valueDesId;
    public CharSequence titleDes;
    public CharSequence valueDes;
    @DrawableRes
    public int iconResId;
    @DrawableRes
    public int indicateIconId;
    public int itemType;
    /**
     * No constructor sets these two flags; they change only through setItemSelected,
     * setItemCanSelect or direct field writes.
     */
    public boolean itemSelected,itemCanSelect;
    public boolean isChecked,isShowSwitchView, isInterceptCheckEvent;

    public SimpleListItemBean(int titleResId, CharSequence valueDes) {
        this.titleResId = titleResId;
        this.valueDes = valueDes;
    }

    public SimpleListItemBean(CharSequence titleDes, CharSequence valueDes) {
        this.titleDes = titleDes;
        this.valueDes = valueDes;
    }

    public SimpleListItemBean(@DrawableRes int iconResId, @StringRes int titleResId, @DrawableRes int indicateIconId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.indicateIconId = indicateIconId;
    }

    /**
     * Same as the three-argument icon form, but it also sets itemType, which getItemType returns
     * instead of the interface default.
     */
    public SimpleListItemBean(@DrawableRes int iconResId, @StringRes int titleResId, @DrawableRes int indicateIconId, int itemType) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.indicateIconId = indicateIconId;
        this.itemType = itemType;
    }

    public SimpleListItemBean(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }

    public SimpleListItemBean(@StringRes int titleResId, CharSequence valueDes, @DrawableRes int indicateIconId) {
        this.titleResId = titleResId;
        this.valueDes = valueDes;
        this.indicateIconId = indicateIconId;
    }

    public SimpleListItemBean(CharSequence titleDes, CharSequence valueDes, int indicateIconId) {
        this.titleDes = titleDes;
        this.valueDes = valueDes;
        this.indicateIconId = indicateIconId;
    }

    /**
     * Delegates with iconResId -1, so the icon id is -1 rather than the default 0. For example,
     * new SimpleListItemBean(id, true) ends with iconResId -1, isChecked true and isShowSwitchView
     * true.
     */
    public SimpleListItemBean(@StringRes int titleResId, boolean isChecked) {
        this(-1, titleResId, isChecked);
    }

    /**
     * Like the constructor above, it passes -1 as the icon id, here to the four-argument switch
     * constructor, which also stores the intercept flag.
     */
    public SimpleListItemBean(@StringRes int titleResId, boolean isChecked, boolean isInterceptCheckEvent) {
        this(-1, titleResId, isChecked, isInterceptCheckEvent);
    }

    /**
     * Text-title switch row; its icon id stays 0, unlike the resource-title switch constructors
     * that pass -1.
     */
    public SimpleListItemBean(CharSequence titleDes, boolean isChecked) {
        this.titleDes = titleDes;
        this.isChecked = isChecked;
        this.isShowSwitchView = true;
    }

    public SimpleListItemBean(CharSequence titleDes, boolean isChecked, boolean isInterceptCheckEvent) {
        this.titleDes = titleDes;
        this.isChecked = isChecked;
        this.isShowSwitchView = true;
        this.isInterceptCheckEvent = isInterceptCheckEvent;
    }

    public SimpleListItemBean(@DrawableRes int iconResId, @StringRes int titleResId, boolean isChecked) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.isChecked = isChecked;
        this.isShowSwitchView = true;
    }

    public SimpleListItemBean(@DrawableRes int iconResId, @StringRes int titleResId, boolean isChecked, boolean isInterceptCheckEvent) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.isChecked = isChecked;
        this.isShowSwitchView = true;
        this.isInterceptCheckEvent = isInterceptCheckEvent;
    }

    /**
     * Leaves every field at its default, to be filled later through the setters or public fields.
     */
    public SimpleListItemBean(){}

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public CharSequence getTitleDes() {
        return titleDes;
    }

    @Override
    public int getIndicateIconId() {
        return indicateIconId;
    }

    /**
     * Returns the stored id; since no constructor sets it, it is 0 until setValueDesId is called.
     */
    @Override @StringRes
    public int getValueDesId() {
        return valueDesId;
    }

    @Override
    public CharSequence getValueDes() {
        return valueDes;
    }

    /**
     * Returns 0 unless the four-argument icon constructor or setItemType gave a type, so the
     * ListItemKt default is never used.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean isItemSelected() {
        return itemSelected;
    }

    @Override
    public boolean isItemCanSelect() {
        return itemCanSelect;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean isShowSwitchView() {
        return isShowSwitchView;
    }

    @Override
    public boolean isInterceptCheckEvent() {
        return isInterceptCheckEvent;
    }

    public void setItemSelected(boolean isSelected) {
        this.itemSelected = isSelected;
    }

    public void setItemCanSelect(boolean itemCanSelect) {
        this.itemCanSelect = itemCanSelect;
    }

    /**
     * Changes only the checked flag and leaves isShowSwitchView as it is, so a row built without a
     * switch does not gain one.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setValueDes(CharSequence valueDes) {
        this.valueDes = valueDes;
    }

    public void setValueDesId(@StringRes int valueDesId) {
        this.valueDesId = valueDesId;
    }

    public void setIconResId(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIndicateIconId(@DrawableRes int indicateIconId) {
        this.indicateIconId = indicateIconId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitleDes(CharSequence titleDes) {
        this.titleDes = titleDes;
    }

    public void setTitleResId(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }

    public void setInterceptCheckEvent(boolean interceptCheckEvent) {
        isInterceptCheckEvent = interceptCheckEvent;
    }

    public void setShowSwitchView(boolean showSwitchView) {
        isShowSwitchView = showSwitchView;
    }
}
