/*
 * Base for full-screen dialogs: the subclass layout is inflated into a ConstraintLayout root that
 * fills the window and acts as a tinted backdrop. onCreate applies the display density and then
 * initView builds the views, binds ButterKnife, sets a transparent undimmed full-screen window and
 * makes backdrop taps dismiss and/or call clickListener. It then hands the root to the subclass's
 * onInitViews and installs a keyboard watcher that lifts the content above the soft keyboard when
 * the keyboard would cover it. A touch-down that reaches the dialog hides the soft keyboard.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.minerix.base.MyApp;
import com.minerix.base.R;

import app.util.KeyboardHeightWatcher;
import app.util.statusbar.StatusBarUtils;

public abstract class BaseConstraintDialog extends Dialog {
    /**
     * The ConstraintLayout created in initView; it is the dialog's content view and the backdrop
     * that receives outside taps.
     */
    public ConstraintLayout rootLayout;
    /**
     * First child of the root, the top view of the subclass layout; the keyboard listener
     * repositions it through its ConstraintLayout params.
     */
    public View contentView;
    /**
     * Defaults to true, so backdrop taps dismiss the dialog unless a caller turns this off.
     */
    public boolean dismissOnClick;
    public InputMethodManager inputMethodManager;
    /**
     * Optional extra handler for backdrop taps, called after the dismiss check.
     */
    public View.OnClickListener clickListener;

    public BaseConstraintDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        dismissOnClick = true;
        inputMethodManager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public abstract int getLayoutId();

    public abstract void onInitViews(View content);

    public void initView() {
        ConstraintLayout root = new ConstraintLayout(getContext());
        // With attachToRoot true, inflate returns the parent passed in, so the cast yields the new
        // ConstraintLayout and the layout becomes its child.
        rootLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(getLayoutId(), root, true);
        rootLayout.setFitsSystemWindows(true);
        contentView = rootLayout.getChildAt(0);
        setContentView(rootLayout);
        setRootBackground(R.color.colorBlack9913131A);
        ButterKnife.bind(this, rootLayout);
        // Full-screen transparent window without dimming
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // Plain assignment replaces any flags the theme set instead of adding to them.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            w.setAttributes(lp);
            w.setBackgroundDrawableResource(android.R.color.transparent);
            // No dimming; the root's background colour supplies the shading.
            w.setDimAmount(0);
        }

        StatusBarUtils.setStatusBarMode(getWindow(), false);

        // A clickable content view consumes its own taps, so taps on the content never reach the
        // root listener and never dismiss.
        contentView.setClickable(true);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        // Back key and outside touches do not cancel; the dialog closes only through the backdrop
        // listener or an explicit dismiss.
        setCancelable(false);
        // Runs after binding and window setup, and receives the root layout rather than
        // contentView.
        onInitViews(rootLayout);

        new KeyboardHeightWatcher(getWindow()).setKeyboardListener(new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Restores the content to centred constraints on all four parent edges with no
                // bottom margin.
                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
                clp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                clp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                clp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                clp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                clp.bottomMargin = 0;
                contentView.setLayoutParams(clp);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                int h = ScreenUtils.getScreenHeight();
                // Leaves the layout alone when the space below the content already fits the
                // keyboard. Example: screen 2000, content bottom 1200, keyboard 700 gives a gap of
                // 800, so nothing moves; with a 900 keyboard the content is pinned to the bottom
                // with a 900 margin.
                if (h - contentView.getBottom() >= keyboardHeight) {
                    return;
                }
                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
                // Clearing the top constraint lets the bottom constraint plus margin alone set the
                // position, lifting the content above the keyboard.
                clp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                clp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                clp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                clp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                clp.bottomMargin = keyboardHeight;
                contentView.setLayoutParams(clp);
            }
        });
    }

    /**
     * Needs rootLayout, so it works only once initView has run.
     */
    public void setRootBackground(int id) {
        rootLayout.setBackgroundResource(id);
    }

    public void setDismissOnClickEnabled(boolean dismissOnCLick) {
        this.dismissOnClick = dismissOnCLick;
    }

    /**
     * The flag is read when a tap arrives, so it applies to this showing and stays in effect for
     * later ones.
     */
    public void showWithDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        this.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and initView, so it runs ahead of any inflation.
        MyApp.applyDisplayDensity(this.getContext());
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Hides the keyboard only when a focused view is still attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
