/*
 * Assigns the single required button of the pairing screen to `BleMatchActivity.btn` and nulls it
 * again on `unbind`. A second `unbind` call throws, because the activity reference is cleared
 * first.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class BleMatchActivity_ViewBinding implements Unbinder {
  public BleMatchActivity activity;

  @UiThread public BleMatchActivity_ViewBinding(BleMatchActivity activity, View source) {
    this.activity = activity;

    activity.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @CallSuper @Override public void unbind() {
    BleMatchActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.btn = null;
  }
}
