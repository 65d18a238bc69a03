/*
 * Finds the RecyclerView in FirmwareInfoActivity's layout and stores it in the activity's
 * recyclerView field; unbind() clears that field once and throws if called again.
 */
package com.minerix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class FirmwareInfoActivity_ViewBinding implements Unbinder {
    public FirmwareInfoActivity target;

    @UiThread
    public FirmwareInfoActivity_ViewBinding(FirmwareInfoActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirmwareInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
