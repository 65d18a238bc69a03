/*
 * Shows a bottom sheet with a title, a content text and a cancel button, and can carry a typed
 * payload. The static factories build the dialog, show it at once through showNow and return it.
 * The three texts are kept in fields until onContentReady, which runs during the dialog's first
 * onCreate, looks up the views and copies the texts into them. The cancel button dismisses the
 * dialog through SlideDialog.dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.valratix.lib.R;

/**
 * 包含标题、内容和取消按钮的对话框；
 * 能够通过setData方法传递自定义参数到该对话框内
 * 使用静态方法{@code create}，{@code createWithResources}创建时，会强制调用{@code show}
 * 方法进行显示
 *
 * @see #createWithResources(Activity, int, CharSequence, int)
 * @see #create(Activity, CharSequence, CharSequence, CharSequence)
 * @see #setData(Object)
 */
public class ActionSheetDialog<T> extends SlideDialog {
    public TextView btnCancel;
    public TextView tvTitle;
    public TextView tvContent;
    public CharSequence dialogTitle;
    public CharSequence dialogContent;
    public CharSequence cancelName;
    public T data;

    public ActionSheetDialog(@NonNull Context context) {
        // Passing true selects LightNavDialogTheme and bottom gravity in SlideDialog, so this
        // dialog slides up and slides out.
        super(context, true);
    }

    public static <T> ActionSheetDialog<T> createWithResources(Activity activity, @StringRes int dialogTitle, CharSequence dialogContent, @StringRes int cancelName) {
        // Only the title and cancel label are resource ids resolved through the activity; the
        // content is passed through unchanged.
        return create(activity, activity.getText(dialogTitle), dialogContent, activity.getText(cancelName));
    }

    public static <T> ActionSheetDialog<T> create(Activity activity, CharSequence dialogTitle, CharSequence dialogContent, CharSequence cancelName) {
        ActionSheetDialog<T> dialog = new ActionSheetDialog<>(activity, dialogTitle, dialogContent, cancelName);
        // Dialog.show runs onCreate on first display, so the returned dialog already has its views
        // filled from the fields.
        return dialog.showNow();
    }

    public ActionSheetDialog(@NonNull Context context, CharSequence dialogTitle, CharSequence dialogContent, CharSequence cancelName) {
        this(context);
        this.dialogTitle = dialogTitle;
        this.dialogContent = dialogContent;
        this.cancelName = cancelName;
    }

    /**
     * The payload is only stored here; no method in this class reads it.
     */
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_sheet;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        btnCancel = findViewById(R.id.btnCancel);
        // Texts are copied once; changing the fields after this point does not update the views.
        // setViewText skips views absent from the layout.
        setViewText(tvTitle, dialogTitle);
        setViewText(tvContent, dialogContent);
        setViewText(btnCancel, cancelName);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When bottom aligned, this starts the slide-out animation and the window goes
                // away only when it ends.
                dismiss();
            }
        });
    }

    /**
     * A null view is ignored, so a layout without one of the ids still shows the others.
     */
    public final void setViewText(TextView view, CharSequence value) {
        if (view != null) view.setText(value);
    }

    public final ActionSheetDialog<T> showNow() {
        super.show();
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
