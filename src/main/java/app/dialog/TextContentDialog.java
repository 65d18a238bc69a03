/*
 * Text dialog with a title, content and left and right buttons, and optional handling of links in
 * the content. Setters called before onCreate store their text in pendingTexts under the keys
 * "title", "content", "leftDes" and "rightDes". onContentReady finds the views, applies those
 * texts and clears the map; later setters write straight to the views. A button click goes to that
 * side's DialogFilter, or dismisses the dialog when no filter is set. Content always passes
 * through applyContent, which either builds clickable text through TextViewUtil or sets plain
 * text.
 */
package app.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.valratix.lib.R;
import com.valratix.lib.utils.TextViewUtil;

import app.listener.DialogFilter;
import app.listener.StringMatcher;

import java.util.HashMap;

/**
 * 显示内容（左右按钮的标题，标题内容），事件监听（左右按钮的监听，文本链接的监听）
 */
@SuppressWarnings("ALL")
public class TextContentDialog extends BaseDialog {
    public DialogFilter leftListener, rightListener;
    public StringMatcher linkListener;
    /**
     * This contentView is the content TextView and hides BaseDialog.contentView, the inflated root
     * view.
     */
    public TextView contentView, titleView;
    public View dividerH, dividerV;
    public TextView leftButton, rightButton;
    public boolean linkEnabled;
    /**
     * Public flag with no setter here; read only when applyContent runs.
     */
    public boolean linkAutoDetect;

    /**
     * Holds one value per key, so a second call before creation overwrites the first.
     */
    public HashMap<String, CharSequence> pendingTexts = new HashMap<>();

    public TextContentDialog(@NonNull Context context) {
        super(context);
    }

    public static DialogFilter getLeftListener(TextContentDialog dialog) {
        return dialog.leftListener;
    }

    public static DialogFilter getRightListener(TextContentDialog dialog) {
        return dialog.rightListener;
    }

    /**
     * Before the views exist only the flag is stored. Afterwards the movement method switches, but
     * text already shown is not rebuilt.
     */
    public void setLinkEnabled(boolean linkEnabled) {
        this.linkEnabled = linkEnabled;
        if (contentView != null) {
            if (linkEnabled) {
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                TextViewUtil.restoreDefaultMovementMethod(contentView);
            }
        }
    }

    /**
     * Passed on only when applyContent next runs.
     */
    public void setLinkListener(StringMatcher listener) {
        this.linkListener = listener;
    }

    public void setLeftText(@StringRes int resId) {
        setLeftText(getContext().getText(resId));
    }

    public void setLeftText(CharSequence value) {
        if (leftButton != null) {
            leftButton.setText(value);
        } else {
            // The view does not exist yet; onContentReady applies this value.
            pendingTexts.put("leftDes", value);
        }
    }

    public void setRightText(@StringRes int resId) {
        setRightText(getContext().getText(resId));
    }

    public void setRightText(CharSequence value) {
        if (rightButton != null) {
            rightButton.setText(value);
        } else {
            pendingTexts.put("rightDes", value);
        }
    }

    @Override
    public void setTitle(@StringRes int titleResId) {
        setTitle(getContext().getText(titleResId));
    }

    @Override
    public void setTitle(CharSequence value) {
        if (titleView != null) {
            titleView.setText(value);
        } else {
            pendingTexts.put("title", value);
        }
    }

    public void setContent(@StringRes int resId) {
        setContent(getContext().getText(resId));
    }

    public void setContent(CharSequence value) {
        if (contentView != null) {
            applyContent(value);
        } else {
            pendingTexts.put("content", value);
        }
    }

    public final void applyContent(CharSequence value) {
        // Link mode passes linkListener and linkAutoDetect on to TextViewUtil.applyClickableText.
        if (linkEnabled) {
            TextViewUtil.applyClickableText(contentView, value, linkListener, linkAutoDetect);
        } else {
            // In non-link mode the default movement method is restored before plain text is set,
            // undoing an earlier link setup.
            TextViewUtil.restoreDefaultMovementMethod(contentView);
            if (contentView != null) {
                contentView.setText(value);
            }
        }
    }

    public void setLeftListener(DialogFilter listener) {
        this.leftListener = listener;
    }

    public void setRightListener(DialogFilter listener) {
        this.rightListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_text_content_click;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        contentView = findViewById(R.id.tvContent);
        titleView = findViewById(R.id.tvTitle);
        dividerH = findViewById(R.id.dividerH);
        leftButton = findViewById(R.id.btnLeft);
        rightButton = findViewById(R.id.btnRight);
        dividerV = findViewById(R.id.dividerV);
        // Both buttons are dereferenced without null checks, so the layout must provide btnLeft
        // and btnRight.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftListener != null) {
                    // With a filter set, the click does not dismiss the dialog; the filter
                    // receives the dialog and must close it if needed.
                    leftListener.matches(view, TextContentDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightListener != null) {
                    rightListener.matches(view, TextContentDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // A key that was never set yields null, which TextView shows as empty text.
        titleView.setText(pendingTexts.get("title"));
        applyContent(pendingTexts.get("content"));
        leftButton.setText(pendingTexts.get("leftDes"));
        rightButton.setText(pendingTexts.get("rightDes"));
        // Cleared so the map holds nothing once setters write straight to the views.
        pendingTexts.clear();
    }
}
