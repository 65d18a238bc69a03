/*
 * Links BranchDetailActivity's annotated fields to the views with matching ids under the given
 * root, and sends the four panel buttons' clicks to onViewClick. unbind undoes both steps. The
 * constructor needs the layout to be in place, because each required lookup throws when its id is
 * missing. unbind can succeed only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.valratix.lib.view.RatingBar;
import com.minerix.base.R;

public class BranchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  public BranchDetailActivity target;

  /**
   * Button references are kept only so unbind can remove their listeners.
   */
  public View viewOnRepairs;

  public View viewCallTel;

  public View viewNavi;

  public View viewClose;

  /**
   * Each field is found by id, and the typed lookups also check the view's class. Every button
   * gets a debouncing listener, so a quick burst of taps reaches onViewClick only once.
   */
  @UiThread
  public BranchDetailActivity_ViewBinding(final BranchDetailActivity target, View source) {
    this.target = target;

    View view;
    target.itemInfoPanel = Utils.findRequiredView(source, R.id.itemInfoPanel, "field 'itemInfoPanel'");
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvDistanceDes = Utils.findRequiredViewAsType(source, R.id.tvDistanceDes, "field 'tvDistanceDes'", TextView.class);
    target.tvAddDes = Utils.findRequiredViewAsType(source, R.id.tvAddDes, "field 'tvAddDes'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.btnOnRepairs, "method 'onViewClick'");
    viewOnRepairs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallTel, "method 'onViewClick'");
    viewCallTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNavi, "method 'onViewClick'");
    viewNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * this.target is cleared first so that a repeat call throws. Then every bound field is set to
   * null and each button listener is removed, so the views keep no link back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BranchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemInfoPanel = null;
    target.tvBranchName = null;
    target.ratingBar = null;
    target.tvDistanceDes = null;
    target.tvAddDes = null;
    target.tvTel = null;
    target.mapView = null;

    viewOnRepairs.setOnClickListener(null);
    viewOnRepairs = null;
    viewCallTel.setOnClickListener(null);
    viewCallTel = null;
    viewNavi.setOnClickListener(null);
    viewNavi = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
