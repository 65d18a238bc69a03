/*
 * Connects DeviceLatestPositionActivity to its layout. The constructor finds each view by id from
 * the source view and stores it in the activity's fields. It attaches debouncing click listeners
 * that send refresh taps to viewClick and navigation taps to startNavigation. unbind reverses
 * this: it nulls the fields and detaches both listeners. The views are looked up with
 * ButterKnife's required lookups, and the text passed to each lookup names the field or method for
 * the error raised when that id is missing.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

public class DeviceLatestPositionActivity_ViewBinding implements Unbinder {
  public DeviceLatestPositionActivity target;

  /**
   * Kept so unbind can detach the refresh listener after the activity's field is cleared.
   */
  public View refreshView;

  /**
   * The navigation view has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  public View navigationView;

  @UiThread
  public DeviceLatestPositionActivity_ViewBinding(final DeviceLatestPositionActivity target,
      View source) {
    this.target = target;

    View view;
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack1, "field 'imageViewBack'", ImageView.class);
    target.bdMapView = Utils.findRequiredViewAsType(source, R.id.bdMapView, "field 'bdMapView'", TextureMapView.class);
    target.imageViewGps = Utils.findRequiredViewAsType(source, R.id.imageViewGps, "field 'imageViewGps'", ImageView.class);
    target.textViewSatellite = Utils.findRequiredViewAsType(source, R.id.textViewSatellite, "field 'textViewSatellite'", TextView.class);
    target.imageViewGsm = Utils.findRequiredViewAsType(source, R.id.imageViewGsm, "field 'imageViewGsm'", ImageView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.imageViewDeviceLocation = Utils.findRequiredViewAsType(source, R.id.imageViewDeviceLocation, "field 'imageViewDeviceLocation'", ImageView.class);
    // One view both fills imageRefresh and receives the click handler, so the lookup's error text
    // names both.
    view = Utils.findRequiredView(source, R.id.imageRefresh, "field 'imageRefresh' and method 'viewClick'");
    target.imageRefresh = view;
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because viewClick switches on its id.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewStartNavigation, "method 'startNavigation'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNavigation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLatestPositionActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.bdMapView = null;
    target.imageViewGps = null;
    target.textViewSatellite = null;
    target.imageViewGsm = null;
    target.textViewAddress = null;
    target.textViewTime = null;
    target.imageViewDeviceLocation = null;
    target.imageRefresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}
