/*
 * Binds the layout once in onInitViews and copies every view into a public field, so the screen
 * showing the dialog sets texts, visibility and progress directly. The fields stay null until
 * onInitViews has run, so callers must not touch them earlier. progressGroup and leftRightGroup
 * are ConstraintLayout Groups, which change the visibility of all the views they reference at
 * once.
 */
package com.minerix.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.minerix.base.R;
import com.minerix.base.databinding.DialogFirmwareUpdateBinding;
import com.valratix.lib.utils.app.ui.AutoSizeTextView;

import app.dialog2.BaseConstraintDialog;

/**
 * The firmware upgrade dialog: the prompt with its two buttons, the progress while the vehicle
 * updates, and the result with one button. The screen that shows it switches between these.
 */
public class FirmwareUpdateDialog extends BaseConstraintDialog {
    /**
     * All fields below are assigned only in onInitViews, from the same binding.
     */
    public TextView textViewTitle;
    public AutoSizeTextView textViewContent;
    public AutoSizeTextView tvContent2;
    public TextView tvTip;
    public Group progressGroup;
    public ProgressBar progress;
    public TextView progressText;
    public View lineHorizontal;
    public Group leftRightGroup;
    public TextView textViewLeft;
    public AutoSizeTextView textViewRight;
    public TextView textViewOk;

    public FirmwareUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_firmware_update;
    }

    @Override
    public void onInitViews(View content) {
        DialogFirmwareUpdateBinding binding = DialogFirmwareUpdateBinding.bind(contentView);
        textViewTitle = binding.textViewTitle;
        textViewContent = binding.textViewContent;
        tvContent2 = binding.tvContent2;
        tvTip = binding.tvTip;
        progressGroup = binding.progressGroup;
        progress = binding.progress;
        progressText = binding.progressText;
        lineHorizontal = binding.lineHorizontal;
        leftRightGroup = binding.leftRightGroup;
        textViewLeft = binding.textViewLeft;
        textViewRight = binding.textViewRight;
        textViewOk = binding.textViewOk;
    }
}
