/*
 * Abstract one-button dialog with a content text and an OK text. Subclasses implement onclick(),
 * which the @OnClick binding calls when the OK view is clicked.
 */
package com.minerix.base.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minerix.base.R;

import app.dialog2.BaseConstraintDialog;

public abstract class My1ButtonDialog extends BaseConstraintDialog {
    @BindView(R.id.textViewContent)
    public TextView mTextViewContent;
    @BindView(R.id.textViewOk)
    public TextView mTextViewOk;

    @OnClick(R.id.textViewOk)
    public abstract void onclick();

    protected My1ButtonDialog() {
        super(null);
    }
}
