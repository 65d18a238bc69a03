/*
 * Tints a drawable without touching other drawables that share its state.
 */
package app.ui.base.helper;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class TintUtils {

    /**
     * The drawable tinted with the colour; a null drawable stays null.
     */
    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
