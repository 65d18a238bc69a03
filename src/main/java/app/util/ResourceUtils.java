/*
 * Looks up colours and strings through the application context, so they follow the application's
 * theme and language configuration.
 */
package app.util;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * The app's resources where no context is at hand.
 */
public final class ResourceUtils {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }

    public static String getString(@StringRes int id) {
        return Utils.getApp().getString(id);
    }
}
