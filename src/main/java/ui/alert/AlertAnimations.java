/*
 * Maps an alert's gravity to its enter or exit animation resource.
 */
package ui.alert;

import android.view.Gravity;

import com.valratix.lib.R;

public class AlertAnimations {

    public static int getAnimResId(int gravity, boolean isIn) {
        // Gravity is matched exactly: CENTER fades and BOTTOM slides, while combined flags such as
        // BOTTOM | CENTER_HORIZONTAL fall through to -1.
        switch (gravity) {
            case Gravity.CENTER:
                return isIn ? R.anim.alertview_fade_in_center : R.anim.alertview_fade_out_center;
            case Gravity.BOTTOM:
                return isIn ? R.anim.alertview_slide_in_bottom : R.anim.alertview_slide_out_bottom;
            default:
                return -1;
        }
    }
}
