/*
 * Turns a tap on the dialog's automatic option into a type selection with code "10".
 */
package com.minerix.app.activity.fence_info;

import android.view.View;

public class AutoTypeClickListener implements View.OnClickListener {
    private final FenceTypeDialog dialog;

    public AutoTypeClickListener(FenceTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.selectType("10");
    }
}
