/*
 * Dialog on the dialog_my2button1 layout that exposes a title, a content text and two bottom
 * texts. It sets no text and no listeners itself, so subclasses and callers fill them.
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minerix.base.R;

import app.dialog2.BaseConstraintDialog;

public class My2ButtonDialog1 extends BaseConstraintDialog {
    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;
    @BindView(R.id.textViewContent)
    public TextView textViewContent;

    @BindView(R.id.textViewBottomLeft)
    public TextView textViewBottomLeft;
    @BindView(R.id.textViewBottomRight)
    public TextView textViewBottomRight;

    /**
     * Protected and passes a null context, so only subclasses create it.
     */
    protected My2ButtonDialog1() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_my2button1;
    }

    @Override
    public void onInitViews(View content) {
    }
}
