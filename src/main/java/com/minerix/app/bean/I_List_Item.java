package com.minerix.app.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.minerix.app.ui.RecycleViewSimpleGroupDivider;

/**
 * Each row gives either a string resource ID or literal text for its title and value, and
 * getItemType feeds the group divider.
 */
public interface I_List_Item extends RecycleViewSimpleGroupDivider.GroupItem {
    @DrawableRes int getIconResId();
    @StringRes int getTitleResId();
    CharSequence getTitleDes();
    @StringRes int getValueDesId();
    CharSequence getValueDes();
    @DrawableRes int getIndicateIconId();
    @Override
    int getItemType();

    boolean isChecked();
    boolean isShowSwitchView();

    /**当前是否拦截Check事件*/
    boolean isInterceptCheckEvent();

    boolean isItemSelected();

    boolean isItemCanSelect();
}
