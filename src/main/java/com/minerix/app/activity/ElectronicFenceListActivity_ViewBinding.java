/*
 * Links ElectronicFenceListActivity to its layout: the constructor looks up the required
 * recyclerView by id and stores it in the activity. unbind clears that field. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.minerix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class ElectronicFenceListActivity_ViewBinding implements Unbinder {
  public ElectronicFenceListActivity target;

  @UiThread
  public ElectronicFenceListActivity_ViewBinding(ElectronicFenceListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicFenceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
