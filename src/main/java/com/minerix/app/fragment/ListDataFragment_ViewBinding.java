/*
 * Connects ListDataFragment to its layout. The constructor finds the empty-content group, the
 * SmartRefreshLayout and the RecyclerView under the source view and stores them in the fragment's
 * fields, and unbind clears them again.
 */
package com.minerix.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.base.R;

public class ListDataFragment_ViewBinding implements Unbinder {
  public ListDataFragment target;

  @UiThread
  public ListDataFragment_ViewBinding(ListDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when an id is missing or has
    // another view type, so the layout must supply all three.
    target.nullContentPanel = Utils.findRequiredViewAsType(source, R.id.nullContentPanel, "field 'nullContentPanel'", Group.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDataFragment target = this.target;
    // After the first unbind target is null, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullContentPanel = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
