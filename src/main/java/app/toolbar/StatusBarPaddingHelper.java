/*
 * Makes a view tall enough to sit under the status bar. When the view's own minimum height is 0
 * and its attributes set viewWithStatusBarMinHeight, the minimum height becomes that value plus
 * the status bar height. Reads and writes go straight to ConstraintLayout, otherwise through
 * public getMinHeight/setMinHeight found by reflection, otherwise to View's minimum height. A view
 * with no background gets a transparent one.
 */
package app.toolbar;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valratix.base.R;

import app.util.statusbar.StatusBarUtils;

import java.lang.reflect.Method;

/**
 * 给传进来的View设置包含状态栏高度的最小高度；
 */
public class StatusBarPaddingHelper {
    public View view;

    public StatusBarPaddingHelper(View view, AttributeSet attrs) {
        this.view = view;
        if (view != null) {
            TypedArray ta = view.getContext().obtainStyledAttributes(attrs,
                    R.styleable.SupportToolbar);
            // A minimum height already set on the view wins. Example: attribute 150 px with a 72
            // px status bar gives 222 px.
            int value = readMinHeight(view);
            if (value == 0) {
                int minHeight = ta.getDimensionPixelSize(
                        R.styleable.SupportToolbar_viewWithStatusBarMinHeight, 0);
                if (minHeight > 0) {
                    writeMinHeight(view, StatusBarUtils.getStatusBarHeight() + minHeight);
                }
            }
            ta.recycle();
        }
        // Runs even when view is null, because the method checks for null itself.
        applyTransparentBackground();
    }

    public final int readMinHeight(View view) {
        if (view == null) return 0;
        if (view instanceof ConstraintLayout) {
            return ((ConstraintLayout) view).getMinHeight();
        }
        Method method = null;
        try {
            //noinspection JavaReflectionMemberAccess
            method = view.getClass().getMethod("getMinHeight");
            if (method != null) {
                method.setAccessible(true);
                return (int) method.invoke(view);
            }
        } catch (Exception e) {
        }
        return view.getMinimumHeight();
    }

    public final void applyTransparentBackground() {
        if (view != null) {
            if (view.getBackground() == null) {
                view.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    public final void writeMinHeight(View view, int minHeight) {
        if (view == null) return;
        if (view instanceof ConstraintLayout) {
            ((ConstraintLayout) view).setMinHeight(minHeight);
            return;
        }
        Method method = null;
        try {
            //noinspection JavaReflectionMemberAccess
            method = view.getClass().getMethod("setMinHeight",
                    new Class[]{int.class});
            if (method != null) {
                method.setAccessible(true);
                method.invoke(view, minHeight);
                return;
            }
        } catch (Exception e) {
        }
        // Reached when reflection found no setter or the call threw.
        view.setMinimumHeight(minHeight);
    }
}
