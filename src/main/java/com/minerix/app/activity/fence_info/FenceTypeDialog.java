/*
 * Shows a centered dialog offering automatic or manual alarm type, each wired to a listener that
 * calls selectType with "10" or "20". selectType closes the dialog, writes the matching label into
 * the owning CenterFenceInfoActivity, and opens the automatic settings screen or the activity's
 * fence settings.
 */
package com.minerix.app.activity.fence_info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.minerix.base.R;

import app.dialog2.CenterDialog;

public class FenceTypeDialog extends CenterDialog {

    private final CenterFenceInfoActivity activity;

    public FenceTypeDialog(CenterFenceInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_center_point_settings, null);
        view.findViewById(R.id.textVAuto).setOnClickListener(new AutoTypeClickListener(this));
        view.findViewById(R.id.textVManual).setOnClickListener(new ManualTypeClickListener(this));

        return view;
    }

    @Override
    public int getWidth() {
        // Width is a fixed fraction of the screen, truncated to int. Example: 1080 px × 0.6833 =
        // 737.96, giving 737.
        return (int) (ScreenUtils.getScreenWidth() * 0.6833);
    }

    // "10" = automatic, "20" = manual
    public final void selectType(String type) {
        // The dialog is closed first so it does not stay over the screen being opened.
        dismiss();
        if (TextUtils.equals(type, "10")) {
            activity.alarmTypeText.setText(R.string.auto);

            // Reuses the device id that CenterFenceInfoActivity.launch stored.
            AutomaticFenceSettingsActivity.launch(activity, CenterFenceInfoActivity.deviceId);
        }
        if (TextUtils.equals(type, "20")) {
            activity.alarmTypeText.setText(R.string.manual);
            activity.openFenceSettings(true);
        }
    }
}
