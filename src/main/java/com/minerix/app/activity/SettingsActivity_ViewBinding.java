/*
 * Binds SettingsActivity's recycler view and sends confirm-button clicks to onViewClick through a
 * debouncing listener, which ignores clicks that come too soon after one already handled. unbind
 * nulls the field, removes the listener and drops the button reference. A second unbind throws
 * because target is already null.
 */
package com.minerix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;

    /**
     * Kept so unbind can detach the click listener from the same button.
     */
    public View confirmView;

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        confirmView = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        // Removing the listener stops the button from calling into the activity once the binding
        // is cleared.
        confirmView.setOnClickListener(null);

        confirmView = null;
    }
}
