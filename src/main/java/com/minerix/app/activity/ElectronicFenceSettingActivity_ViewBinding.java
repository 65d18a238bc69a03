/*
 * Connects the fence setting screen to its layout: it looks up each view in the source, stores it
 * in the screen's public fields and adds click listeners. Five views route clicks to onViewClick
 * through a debouncing listener. unbind reverses this by clearing the screen's fields and removing
 * those listeners.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.valratix.lib.view.IconTextView;
import com.minerix.app.ui.MySwitchCompat;
import com.minerix.app.ui.MyView;
import com.minerix.base.R;

public class ElectronicFenceSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound screen; unbind sets it to null, which marks the binding as cleared.
   */
  public ElectronicFenceSettingActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can remove the listeners; btnSave has
   * only a listener and no screen field.
   */
  public View btnCancelView;
  public View tvAddressView;
  public View typeInView;
  public View typeOutView;
  public View saveView;

  @UiThread
  public ElectronicFenceSettingActivity_ViewBinding(ElectronicFenceSettingActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the screen field, saved
    // above and given a listener that forwards to onViewClick.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, com.valratix.base.R.id.btnCancel, "field 'btnCancel' and method 'onViewClick'");
    target.btnCancel = Utils.castView(view, com.valratix.base.R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFenceName = Utils.findRequiredViewAsType(source, R.id.tvFenceName, "field 'tvFenceName'", EditText.class);
    target.switchStatus = Utils.findRequiredViewAsType(source, R.id.switchStatus, "field 'switchStatus'", MySwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.seekBarRadius = Utils.findRequiredViewAsType(source, R.id.seekBarRadius, "field 'seekBarRadius'", SeekBar.class);
    target.tvRadiusValue = Utils.findRequiredViewAsType(source, R.id.tvRadiusValue, "field 'tvRadiusValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.typeIn, "field 'typeIn' and method 'onViewClick'");
    target.typeIn = Utils.castView(view, R.id.typeIn, "field 'typeIn'", IconTextView.class);
    typeInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeOut, "field 'typeOut' and method 'onViewClick'");
    target.typeOut = Utils.castView(view, R.id.typeOut, "field 'typeOut'", IconTextView.class);
    typeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The location icon is stored as a plain View, because the screen only reads its position and
    // size.
    target.ivLocation = Utils.findRequiredView(source, com.valratix.lib.R.id.center, "field 'ivLocation'");
    target.myView = Utils.findRequiredViewAsType(source, R.id.myView, "field 'myView'", MyView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicFenceSettingActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.btnCancel = null;
    target.tvFenceName = null;
    target.switchStatus = null;
    target.tvAddress = null;
    target.seekBarRadius = null;
    target.tvRadiusValue = null;
    target.typeIn = null;
    target.typeOut = null;
    target.ivLocation = null;
    target.myView = null;

    // Each stored view loses its listener and its reference, so the views no longer call back into
    // a closed screen.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    typeInView.setOnClickListener(null);
    typeInView = null;
    typeOutView.setOnClickListener(null);
    typeOutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
