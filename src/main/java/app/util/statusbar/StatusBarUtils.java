/*
 * Thin static helpers that set the status bar's icon colour, make the bar see-through over the
 * content and read its height, all by delegating to utilcode's BarUtils.
 */
package app.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar helpers over utilcode's BarUtils: the icon colour, a see-through bar and its height.
 */
public final class StatusBarUtils {

    /** Dark icons and text on a light bar when darkFont is set, else light ones. */
    public static void setStatusBarDark(Window window, boolean darkFont) {
        BarUtils.setStatusBarLightMode(window, darkFont);
    }

    /**
     * Gives the same result as setStatusBarDark, since both end in the one BarUtils call.
     */
    public static void setStatusBarMode(Window window, boolean darkFont) {
        setStatusBarDark(window, darkFont);
    }

    /**
     * Always sets dark icons, on the activity's own window.
     */
    public static void setStatusBarTextDark(Activity activity) {
        setStatusBarDark(activity.getWindow(), true);
    }

    /** A see-through bar over the window's content, with dark or light icons. */
    public static void setStatusBar(Window window, boolean darkFont) {
        // The icon mode is set last, after the bar has been made transparent and its colour
        // cleared.
        BarUtils.transparentStatusBar(window);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBarDark(window, darkFont);
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight();
    }
}
