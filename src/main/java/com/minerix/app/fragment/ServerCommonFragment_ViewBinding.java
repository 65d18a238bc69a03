/*
 * Binds ServerCommonFragment's views and click handlers to an inflated layout, then releases them
 * in unbind. The constructor looks up the three text views and two plain views as required views.
 * For each of the seven clickable ids it stores the view in its own field and attaches a
 * DebouncingOnClickListener that forwards to onViewClick. unbind clears the fragment's fields,
 * removes every listener it attached and drops the stored views. It works once per binding and
 * throws on a second call.
 */
package com.minerix.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class ServerCommonFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  public ServerCommonFragment target;

  /**
   * The click views are kept only so unbind can detach their listeners; the fragment has no fields
   * for them.
   */
  public View viewGuidePanel;

  public View viewReportPanel;

  public View viewManualPanel;

  public View viewRecodePanel;

  public View viewRapairsPanel;

  public View viewServePanel;

  public View viewBtnSelfCheck;

  @UiThread
  public ServerCommonFragment_ViewBinding(final ServerCommonFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn; the description passed with each lookup names the
    // bound method and goes into the error raised when the id is missing from the layout.
    View view;
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tvTimeDes, "field 'tvTimeDes'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
    target.tvConditionDes = Utils.findRequiredViewAsType(source, R.id.tvConditionDes, "field 'tvConditionDes'", TextView.class);
    target.childContainer = Utils.findRequiredView(source, R.id.childContainer, "field 'childContainer'");
    target.checkPanel = Utils.findRequiredView(source, R.id.checkPanel, "field 'checkPanel'");
    view = Utils.findRequiredView(source, R.id.guidePanel, "method 'onViewClick'");
    viewGuidePanel = view;
    // The listener passes the clicked view itself, so onViewClick can tell the panels apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportPanel, "method 'onViewClick'");
    viewReportPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manualPanel, "method 'onViewClick'");
    viewManualPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recodePanel, "method 'onViewClick'");
    viewRecodePanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rapairsPanel, "method 'onViewClick'");
    viewRapairsPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servePanel, "method 'onViewClick'");
    viewServePanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelfCheck, "method 'onViewClick'");
    viewBtnSelfCheck = view;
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
    ServerCommonFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeDes = null;
    target.tvCondition = null;
    target.tvConditionDes = null;
    target.childContainer = null;
    target.checkPanel = null;

    // Each listener is removed before its view field is nulled, so the views no longer reach the
    // fragment through the listeners, which capture target.
    viewGuidePanel.setOnClickListener(null);
    viewGuidePanel = null;
    viewReportPanel.setOnClickListener(null);
    viewReportPanel = null;
    viewManualPanel.setOnClickListener(null);
    viewManualPanel = null;
    viewRecodePanel.setOnClickListener(null);
    viewRecodePanel = null;
    viewRapairsPanel.setOnClickListener(null);
    viewRapairsPanel = null;
    viewServePanel.setOnClickListener(null);
    viewServePanel = null;
    viewBtnSelfCheck.setOnClickListener(null);
    viewBtnSelfCheck = null;
  }
}
