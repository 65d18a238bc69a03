/*
 * Static fallback values for I_List_Item members, each taking the item as its first argument and
 * ignoring it; flags come back false, the item type 0, and every resource getter -1.
 */
package app.bean.defaults;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.minerix.app.bean.I_List_Item;

public final class ListItemKt {

    public static int $default$getItemType(I_List_Item $this) {
        return 0;
    }

    /**
     * Returns -1 rather than 0 even though the annotation declares a drawable id, so the fallback
     * value to compare against for an unset icon is -1.
     */
    @DrawableRes
    public static int $default$getIconResId(I_List_Item $this) {
        return -1;
    }

    @StringRes
    public static int $default$getTitleResId(I_List_Item $this) {
        return -1;
    }

    public static boolean $default$isShowSwitchView(I_List_Item $this) {
        return false;
    }

    public static boolean $default$isChecked(I_List_Item $this) {
        return false;
    }

    @StringRes
    public static int $default$getValueDesId(I_List_Item $this) {
        return -1;
    }

    @DrawableRes
    public static int $default$getIndicateIconId(I_List_Item $this) {
        return -1;
    }


    public static boolean $default$isItemCanSelect(I_List_Item $this) {
        return false;
    }

    public static boolean $default$isItemSelected(I_List_Item $this) {
        return false;
    }

    public static boolean $default$isInterceptCheckEvent(I_List_Item $this) {
        return false;
    }
}
