/*
 * Converts dp to pixels with utilcode's SizeUtils and writes the results into a view's existing
 * layout params.
 */
package com.appkit.base.view;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Sets a view's size and margins given in dp.
 */
public final class ViewHelper {

    public static void setSize(View view, float widthDp, float heightDp) {
        // The view must already have layout params, which are changed in place. At a density of 3,
        // for example, 48 dp becomes 144 px.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = SizeUtils.dp2px(widthDp);
        params.height = SizeUtils.dp2px(heightDp);
        // Setting the params back makes the view lay itself out again with the new values.
        view.setLayoutParams(params);
    }

    /**
     * Only views whose layout params carry margins are changed.
     */
    public static void setMargins(View view, float leftDp, float topDp, float rightDp, float bottomDp) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(SizeUtils.dp2px(leftDp), SizeUtils.dp2px(topDp), SizeUtils.dp2px(rightDp), SizeUtils.dp2px(bottomDp));
            view.setLayoutParams(params);
        }
    }
}
