/*
 * Connects RideHistoryActivity's five view fields to the matching views under a given root, looked
 * up by id. Binding fails when a view is missing or has the wrong type, and unbind clears every
 * field again.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class RideHistoryActivity_ViewBinding implements Unbinder {
  public RideHistoryActivity target;

  @UiThread
  public RideHistoryActivity_ViewBinding(RideHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view can't be cast. The quoted
    // field name appears in that error message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RecyclerView.class);
    target.imageViewStatistics = Utils.findRequiredViewAsType(source, R.id.imageViewStatistics, "field 'imageViewStatistics'", ImageView.class);
    target.textViewStatistics = Utils.findRequiredViewAsType(source, R.id.textViewStatistics, "field 'textViewStatistics'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack1, "field 'viewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideHistoryActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.imageViewStatistics = null;
    target.textViewStatistics = null;
    target.viewPager = null;
    target.viewBack = null;
  }
}
