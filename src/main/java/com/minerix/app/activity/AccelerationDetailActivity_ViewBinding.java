/*
 * ButterKnife view binding for `AccelerationDetailActivity`. The constructor looks up the required
 * `recyclerView` in `source` and assigns it to the target. `unbind` clears that field and the
 * stored target once; a second call throws `IllegalStateException`.
 */
package com.minerix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class AccelerationDetailActivity_ViewBinding implements Unbinder {
  public AccelerationDetailActivity target;

  @UiThread
  public AccelerationDetailActivity_ViewBinding(AccelerationDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AccelerationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
