/*
 * Assigns AddTheCarActivity's view fields from views found under the given root, and unbind sets
 * them back to null. This follows ButterKnife's Unbinder contract: construction fails if any
 * required id is absent, and unbind may run only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class AddTheCarActivity_ViewBinding implements Unbinder {
    public AddTheCarActivity target;

    @UiThread
    public AddTheCarActivity_ViewBinding(AddTheCarActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is not found under source, and the message names
        // the field it was meant for.
        target.itemCarModel = Utils.findRequiredView(source, R.id.itemCarModel, "field 'itemCarModel'");
        target.textViewCarType = Utils.findRequiredViewAsType(source, R.id.textViewCarType, "field 'textViewCarType'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.imageViewSwitch = Utils.findRequiredViewAsType(source, R.id.imageViewSwitch, "field 'imageViewSwitch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTheCarActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCarModel = null;
        target.textViewCarType = null;
        target.recyclerView = null;
        target.imageViewSwitch = null;
    }
}
