/*
 * ButterKnife view binding for `ActivityBleDebug`. The constructor assigns the count label and the
 * interval field to the target. It then finds four required buttons and gives each a
 * `DebouncingOnClickListener` that forwards the clicked view to `onViewClick`, which switches on
 * the view id. The buttons are kept in fields so that `unbind` can detach their listeners.
 * `unbind` clears the target's fields and the stored target once; a second call throws
 * `IllegalStateException`.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class ActivityBleDebug_ViewBinding implements Unbinder {
  public ActivityBleDebug target;

  /**
   * These references exist only so that `unbind` can reach the buttons again to remove their
   * listeners.
   */
  public View viewBtnClear;
  public View viewBtnUnlock;
  public View viewBtnLock;
  public View viewBtnClose;

  @UiThread
  public ActivityBleDebug_ViewBinding(final ActivityBleDebug target, View source) {
    this.target = target;

    View view;
    target.tvTotalSendCountValue = Utils.findRequiredViewAsType(source, R.id.tvTotalSendCountValue, "field 'tvTotalSendCountValue'", TextView.class);
    target.editIntervalValue = Utils.findRequiredViewAsType(source, R.id.editIntervalValue, "field 'editIntervalValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClick'");
    viewBtnClear = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not restart sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUnlock, "method 'onViewClick'");
    viewBtnUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLock, "method 'onViewClick'");
    viewBtnLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityBleDebug target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later `unbind` fails at the null check
    // instead of running twice.
    this.target = null;

    target.tvTotalSendCountValue = null;
    target.editIntervalValue = null;

    // Listeners are removed so the views no longer hold a reference back to the activity after
    // unbinding.
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnUnlock.setOnClickListener(null);
    viewBtnUnlock = null;
    viewBtnLock.setOnClickListener(null);
    viewBtnLock = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
