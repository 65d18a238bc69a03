/*
 * Two-button confirm dialog on the dialog_my2button layout, with a title, a content text and left
 * and right buttons. The static factories only fill the public fields, and show() pushes them into
 * the views and wires both buttons. Each button dismisses the dialog before calling its listener.
 * The static show() factory builds and shows the dialog in one call.
 */
package com.minerix.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.minerix.base.R;

import app.dialog2.BaseConstraintDialog;

public class My2ButtonDialog extends BaseConstraintDialog {
    /**
     * Null ids leave the layout's own texts in place when show() runs.
     */
    public Integer titleResId;
    /**
     * Takes precedence over contentText; contentText is shown only when this is null.
     */
    public Integer contentResId;
    public String contentText;
    public Integer leftTextResId;
    public Integer rightTextResId;
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;

    @BindView(R.id.textViewTitle)
    public TextView mTextViewTitle;
    @BindView(R.id.textViewContent)
    public TextView mTextViewContent;
    @BindView(R.id.textViewLeft)
    public TextView mTextViewLeft;
    @BindView(R.id.textViewRight)
    public TextView mTextViewRight;

    public My2ButtonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onInitViews(View view) {

    }

    /**
     * 使用默认的左右两个按钮的文字
     */
    public static My2ButtonDialog createWithContentResId(Context context,
                                                         Integer titleResId, Integer contentResId,
                                                         View.OnClickListener leftListener, View.OnClickListener rightListener){
        My2ButtonDialog dialog = new My2ButtonDialog(context);

        dialog.titleResId = titleResId;
        dialog.contentResId = contentResId;
        dialog.leftListener = leftListener;
        dialog.rightListener = rightListener;

        return dialog;
    }

    /**
     * 使用自定义的左右两个按钮的文字
     */
    public static My2ButtonDialog createWithButtonLabels(Context context,
                                                         Integer titleResId, Integer contentResId,
                                                         Integer leftTextResId,
                                                         Integer rightTextResId,
                                                         View.OnClickListener leftListener, View.OnClickListener rightListener){
        My2ButtonDialog dialog = new My2ButtonDialog(context);

        dialog.titleResId = titleResId;
        dialog.contentResId = contentResId;
        dialog.leftTextResId = leftTextResId;
        dialog.rightTextResId = rightTextResId;
        dialog.leftListener = leftListener;
        dialog.rightListener = rightListener;

        return dialog;
    }

    /**
     * A title and a content resource, with the button texts given; null button texts keep the
     * layout's.
     */
    public static My2ButtonDialog createWithTitle(Context context,
                                                  Integer leftTextResId,
                                                  Integer titleResId,
                                                  Integer rightTextResId,
                                                  Integer contentResId,
                                                  View.OnClickListener leftListener,
                                                  View.OnClickListener rightListener){
        // The parameter order differs from createWithButtonLabels: left text, title, right text,
        // content. It is reordered here, so a caller that swaps arguments gets a wrong label
        // rather than an error, since all four are Integer.
        return createWithButtonLabels(context, titleResId, contentResId,
                leftTextResId, rightTextResId, leftListener, rightListener);
    }

    /**
     * Builds the dialog as createWithTitle does and shows it at once.
     */
    public static My2ButtonDialog show(Context context,
                                       Integer leftTextResId,
                                       Integer titleResId,
                                       Integer rightTextResId,
                                       Integer contentResId,
                                       View.OnClickListener leftListener,
                                       View.OnClickListener rightListener){
        // Returns the dialog that is already showing, so the caller can dismiss it later.
        My2ButtonDialog dialog = createWithTitle(context, leftTextResId, titleResId,
                rightTextResId, contentResId, leftListener, rightListener);
        dialog.show();
        return dialog;
    }

    /**
     * Same as createWithButtonLabels but with a literal content string. contentResId stays null,
     * so show() uses contentText.
     */
    public static My2ButtonDialog createWithContentText(Context context,
                                                        Integer titleResId,
                                                        String contentText,
                                                        Integer leftTextResId,
                                                        Integer rightTextResId,
                                                        View.OnClickListener leftListener,
                                                        View.OnClickListener rightListener){
        My2ButtonDialog dialog = new My2ButtonDialog(context);

        dialog.titleResId = titleResId;
        dialog.contentText = contentText;
        dialog.leftTextResId = leftTextResId;
        dialog.rightTextResId = rightTextResId;
        dialog.leftListener = leftListener;
        dialog.rightListener = rightListener;

        return dialog;
    }

    public void setContentText(String value){
        // Writes to the view directly, bypassing the fields. show() sets the content view again
        // from contentResId or contentText, so a value set before show() is replaced.
        mTextViewContent.setText(value);
    }

    @Override
    public void show() {
        super.show();
        if (titleResId != null){
            mTextViewTitle.setText(titleResId);
        }
        // With both contentResId and contentText null, the content view is set to null text.
        if (contentResId != null){
            mTextViewContent.setText(contentResId);
        }else{
            mTextViewContent.setText(contentText);
        }
        if (leftTextResId != null){
            mTextViewLeft.setText(leftTextResId);
        }
        if (rightTextResId != null){
            mTextViewRight.setText(rightTextResId);
        }

        // The handlers look up leftListener and rightListener when clicked, so a listener assigned
        // after show() still takes effect. A null listener only dismisses.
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
        return R.layout.dialog_my2button;
    }
}
