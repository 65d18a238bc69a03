/*
 * Assigns MainActivity's content frame and bottom navigation view from the inflated layout by id
 * and clears them in unbind. Each lookup fails if the view is missing or of the wrong type; unbind
 * throws when called after the bindings are already cleared.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.minerix.base.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.frameLayoutContent, "field 'frameLayoutContent'", FrameLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.frameLayoutContent = null;
        target.navView = null;
    }
}
