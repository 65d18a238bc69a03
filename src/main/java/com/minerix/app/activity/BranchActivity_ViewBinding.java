/*
 * Connects a BranchActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and wires the search button to onViewClick through a
 * debouncing listener. unbind clears those fields and the button listener and may run only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.base.R;

public class BranchActivity_ViewBinding implements Unbinder {
  public BranchActivity target;

  public View viewSearch;

  @UiThread
  public BranchActivity_ViewBinding(final BranchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or, for the typed lookups, holds a
    // different view class; the string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listPanel = Utils.findRequiredView(source, R.id.listPanel, "field 'listPanel'");
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'inputSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClick'");
    // The button is kept so that unbind can detach its listener.
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listPanel = null;
    target.inputSearch = null;
    target.refreshLayout = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
