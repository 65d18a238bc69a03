/*
 * Base for dialogs that place and size their own window: subclasses supply the content view,
 * gravity and width, and may override height (wrap content by default) and horizontal margin (zero
 * by default). onCreate applies the display density, calls super, then initWindow sets the content
 * and writes these values into the window attributes. A touch-down that reaches the dialog hides
 * the soft keyboard.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.minerix.base.MyApp;
import com.minerix.base.R;

public abstract class BaseWindowDialog extends Dialog {
    /**
     * Cast to Activity in initWindow, so the dialog must be built with an Activity context or a
     * ClassCastException is thrown there.
     */
    public Context context;
    public View contentView;
    public InputMethodManager inputMethodManager;

    public BaseWindowDialog(Context context) {
        super(context, R.style.BaseDialog);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;
    }

    public abstract View createContentView();

    public abstract int getGravity();

    public float getHorizontalMargin() {
        return 0F;
    }

    public abstract int getWidth();

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void initWindow() {
        contentView = createContentView();
        setContentView(contentView);
        Window w = getWindow();
        WindowManager manager = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams lp = w.getAttributes();

        // In WindowManager.LayoutParams this margin is a fraction of the container width, not
        // pixels.
        lp.horizontalMargin = this.getHorizontalMargin();
        w.setGravity(this.getGravity());
        manager.getDefaultDisplay();
        lp.width = getWidth();
        lp.height = getHeight();
        // Width and height are written into the attributes object first and only take effect when
        // it is set back on the window.
        w.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MyApp.applyDisplayDensity(this.getContext());
        super.onCreate(savedInstanceState);
        initWindow();

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only an attached focused view has a token to hide the keyboard from.
            if (v != null && v.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
