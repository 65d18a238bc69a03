/*
 * Binds the three NavigationActivity views by id in the constructor and clears them again in
 * unbind.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

public class NavigationActivity_ViewBinding implements Unbinder {

    private NavigationActivity target;

    @UiThread
    public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.bdMapView = Utils.findRequiredViewAsType(source, R.id.bdMapView, "field 'bdMapView'", TextureMapView.class);
        target.textViewAddressUser = Utils.findRequiredViewAsType(source, R.id.textViewAddressUser, "field 'textViewAddressUser'", TextView.class);
        target.textViewAddressMotor = Utils.findRequiredViewAsType(source, R.id.textViewAddressMotor, "field 'textViewAddressMotor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity no longer references its views after unbinding.
        target.bdMapView = null;
        target.textViewAddressUser = null;
        target.textViewAddressMotor = null;
    }
}
