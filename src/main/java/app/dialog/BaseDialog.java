/*
 * Base dialog that inflates the layout from getLayoutId in onCreate, removes the window background
 * and sizes the window as full screen or by getDefaultWidth and getDefaultHeight. At construction
 * it registers a destroy callback with DialogLifecycleHelper for the owning activity, so the
 * dialog dismisses itself when that activity is destroyed. Subclasses supply the layout and find
 * their views in onContentReady, which runs only when inflation produced a view.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valratix.lib.R;

import app.lifecycle.fragment.DestroyCallback;
import app.lifecycle.fragment.DialogLifecycleHelper;

/**
 * 会随所属Activity的生命周期回调自动dismiss；
 */
public abstract class BaseDialog extends Dialog {
    public View contentView;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Runs inside the constructor, before subclass field initializers, so an override of
        // observeOwnerLifecycle must not rely on subclass fields.
        observeOwnerLifecycle(context);
    }

    /**
     * 对话框默认宽度
     */
    public int getDefaultWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 对话框默认高度
     */
    public int getDefaultHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置对话框遮罩层透明度
     *
     * @param dim 取值范围：[0f, 1f]
     */
    public void setDimAmountCompat(@FloatRange(from = 0, to = 1) Float dim) {
        Window window = getWindow();
        // A null boxed value is ignored, so callers can pass an optional dim without checking it.
        if (window == null || dim == null) return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            window.setDimAmount(dim);
        }
    }

    /**
     * 是否全屏对话框
     *
     * @return boolean - true：全屏；false：窗口模式
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * 对话框内容视图，建议由该类的子类来定义
     */
    public abstract @LayoutRes
    int getLayoutId();

    public View inflateContent(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the window size comes from setUpContent rather than the
        // root's layout params.
        return layoutInflater.inflate(getLayoutId(), null, false);
    }

    public void setUpContent(Bundle savedInstanceState) {
        // onContentReady is skipped if an override of inflateContent returns null.
        setContentView(contentView = inflateContent(LayoutInflater.from(getContext())));
        if (contentView != null) {
            onContentReady();
        }
        //用于去掉windowBackground
        getWindow().setBackgroundDrawable(null);
        // Full screen ignores getDefaultWidth and getDefaultHeight.
        if (isFullScreen()) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            getWindow().setLayout(getDefaultWidth(), getDefaultHeight());
        }
    }

    public void onContentReady() {
    }

    public void observeOwnerLifecycle(Context context) {
        Activity activity = getOwnerActivity();
        // An owner activity, when set, takes precedence over the constructor's context.
        if (activity != null) context = activity;
        if (context instanceof FragmentActivity) {
            // FragmentActivity is tested first because it is also an Activity; any other context
            // gets no binding, so the dialog is not dismissed on destroy.
            DialogLifecycleHelper.bindX((FragmentActivity) context,
                    new DestroyCallback<Activity>() {
                        @Override
                        public void onDestroy(Activity activity) {
                            dismiss();
                        }
                    });
        } else if (context instanceof Activity) {
            DialogLifecycleHelper.bind((Activity) context,
                    new DestroyCallback<Activity>() {
                        @Override
                        public void onDestroy(Activity activity) {
                            dismiss();
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set up after super.onCreate, so subclass onCreate code that calls super first
        // finds the views and window layout ready.
        setUpContent(savedInstanceState);
    }
}
