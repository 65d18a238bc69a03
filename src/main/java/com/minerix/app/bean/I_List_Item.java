/*
 * Describes one row of a grouped list: an icon, a title and a value given as resource ids or as
 * text, an indicator icon, a switch with its checked state, and selection flags. Every getter
 * except getTitleDes and getValueDes has a default that forwards to ListItemKt, so an
 * implementation must supply only those two. SimpleListItemBean overrides all of them with its own
 * fields.
 */
package com.minerix.app.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.minerix.app.ui.RecycleViewSimpleGroupDivider;

import app.bean.defaults.ListItemKt;

public interface I_List_Item extends RecycleViewSimpleGroupDivider.GroupItem {
    @DrawableRes default int getIconResId() { return ListItemKt.$default$getIconResId(this); }
    @StringRes default int getTitleResId() { return ListItemKt.$default$getTitleResId(this); }
    CharSequence getTitleDes();
    @StringRes default int getValueDesId() { return ListItemKt.$default$getValueDesId(this); }
    CharSequence getValueDes();
    @DrawableRes default int getIndicateIconId() { return ListItemKt.$default$getIndicateIconId(this); }
    /**
     * Gives the GroupItem item type a default, so an implementation need not define it.
     */
    @Override
    default int getItemType() { return ListItemKt.$default$getItemType(this); }

    default boolean isChecked() { return ListItemKt.$default$isChecked(this); }
    default boolean isShowSwitchView() { return ListItemKt.$default$isShowSwitchView(this); }

    /**当前是否拦截Check事件*/
    default boolean isInterceptCheckEvent() { return ListItemKt.$default$isInterceptCheckEvent(this); }

    default boolean isItemSelected() { return ListItemKt.$default$isItemSelected(this); }

    default boolean isItemCanSelect() { return ListItemKt.$default$isItemCanSelect(this); }
}
