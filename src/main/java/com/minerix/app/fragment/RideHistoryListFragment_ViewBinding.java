/*
 * Wires RideHistoryListFragment's refresh layout and recycler view from an inflated view tree,
 * then clears them. The constructor looks both up by id as required views of the expected type.
 * unbind nulls them and works only once: a second call finds target already null and throws.
 */
package com.minerix.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.base.R;

public class RideHistoryListFragment_ViewBinding implements Unbinder {
  public RideHistoryListFragment target;

  @UiThread
  public RideHistoryListFragment_ViewBinding(RideHistoryListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideHistoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
