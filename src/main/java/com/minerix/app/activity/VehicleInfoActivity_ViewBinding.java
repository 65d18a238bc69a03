/*
 * Binds VehicleInfoActivity's recyclerView field to the RecyclerView with id recyclerView found
 * inside the source view, and sets that field back to null on unbind.
 */
package com.minerix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class VehicleInfoActivity_ViewBinding implements Unbinder {
  public VehicleInfoActivity target;

  @UiThread
  public VehicleInfoActivity_ViewBinding(VehicleInfoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleInfoActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
