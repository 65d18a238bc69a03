/*
 * Progress dialog on the dialog_updating layout, exposing a seek bar and a progress text for
 * callers to update. Its constructor is protected and passes a null context.
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.minerix.base.R;

import app.dialog2.BaseConstraintDialog;

public class UpdatingDialog extends BaseConstraintDialog {
    @BindView(R.id.seekBar)
    public SeekBar mSeekBar;
    @BindView(R.id.textViewProgress)
    public TextView mTextViewProgress;

    protected UpdatingDialog() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_updating;
    }

    @Override
    public void onInitViews(View content) {
    }
}
