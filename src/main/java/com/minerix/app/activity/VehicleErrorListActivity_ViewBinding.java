/*
 * Butter Knife binder for the error list screen. The constructor assigns the RecyclerView found by
 * id in the source and throws if it is missing or has the wrong type. unbind clears the field and
 * the target, and throws if it is called a second time.
 */
package com.minerix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class VehicleErrorListActivity_ViewBinding implements Unbinder {

    public VehicleErrorListActivity target;

    @UiThread
    public VehicleErrorListActivity_ViewBinding(VehicleErrorListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleErrorListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
