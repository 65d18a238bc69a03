package app.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Decides whether a view belongs to a dialog.
 */
public interface DialogFilter {

    /**
     * 判断view是否匹配dialog
     *
     * @param view   指定view
     * @param dialog 指定dialog
     */
    boolean matches(View view, Dialog dialog);
}
