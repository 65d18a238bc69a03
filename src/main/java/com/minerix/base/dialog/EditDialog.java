/*
 * Text-input dialog built on the dialog_edit layout. Callers set the public fields, directly or
 * through setOptions, and then call show(). show() copies any ids that were set into the views and
 * attaches handlers to the left and right texts. Each handler dismisses the dialog and then calls
 * its listener, and getInputText reads the trimmed entry from those listeners.
 */
package com.minerix.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.minerix.base.R;

import app.dialog2.BaseConstraintDialog;

public class EditDialog extends BaseConstraintDialog {
    /**
     * A null title, left or right text id leaves the text the layout already shows.
     */
    public Integer titleResId;
    /**
     * hintResId wins when set; hintText is read only when hintResId is null, even if hintText is
     * itself null.
     */
    public Integer hintResId;
    public String hintText;
    public Integer leftTextResId;
    public Integer rightTextResId;
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;

    @BindView(R.id.textViewTitle)
    public TextView mTextViewTitle;
    @BindView(R.id.editContent)
    public EditText editContent;
    @BindView(R.id.textViewLeft)
    public TextView mTextViewLeft;
    @BindView(R.id.textViewRight)
    public TextView mTextViewRight;

    public EditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onInitViews(View view) {

    }

    public String getInputText(){
        // Leading and trailing whitespace is dropped, so an entry of " ab " gives "ab" and a blank
        // entry gives the empty string.
        String text = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)){
            return "";
        }

        return text;
    }

    /**
     * Sets only the title, the hint id and the two listeners; hintText and the button text ids
     * keep their values. Returns this so a call to show() can follow directly.
     */
    public EditDialog setOptions(Integer titleResId, Integer hintResId, View.OnClickListener leftListener, View.OnClickListener rightListener){
        this.titleResId = titleResId;
        this.hintResId = hintResId;
        this.leftListener = leftListener;
        this.rightListener = rightListener;

        return this;
    }

    @Override
    public void show() {
        super.show();
        if (titleResId != null){
            mTextViewTitle.setText(titleResId);
        }
        if (hintResId != null){
            editContent.setHint(hintResId);
        }else {
            editContent.setHint(hintText);
        }
        if (leftTextResId != null){
            mTextViewLeft.setText(leftTextResId);
        }
        if (rightTextResId != null){
            mTextViewRight.setText(rightTextResId);
        }

        // The handlers read leftListener and rightListener at click time, so a listener replaced
        // after show() is the one that runs.
        mTextViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (leftListener != null){
                    leftListener.onClick(v);
                }
            }
        });

        mTextViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightListener != null){
                    rightListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit;
    }
}
