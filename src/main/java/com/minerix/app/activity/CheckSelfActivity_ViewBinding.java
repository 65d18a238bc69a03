/*
 * Fills CheckSelfActivity's annotated view fields from a source view by id and clears them again
 * on unbind. Each lookup is required, so a missing view or a view of the wrong type makes the
 * Butter Knife helper fail, and the quoted field name in the description identifies which field.
 * checkingView is looked up as a plain View without a type check. unbind can run only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class CheckSelfActivity_ViewBinding implements Unbinder {
  public CheckSelfActivity target;

  @UiThread
  public CheckSelfActivity_ViewBinding(CheckSelfActivity target, View source) {
    this.target = target;

    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tvTimeDes, "field 'tvTimeDes'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
    target.tvConditionDes = Utils.findRequiredViewAsType(source, R.id.tvConditionDes, "field 'tvConditionDes'", TextView.class);
    target.checkingView = Utils.findRequiredView(source, R.id.checkingView, "field 'checkingView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tvTitleDes, "field 'tvTitleDes'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSelfActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; checkingNewView is not handled
    // here.
    target.tvTimeDes = null;
    target.tvCondition = null;
    target.tvConditionDes = null;
    target.checkingView = null;
    target.recyclerView = null;
    target.tvTitleDes = null;
    target.ivIcon = null;
  }
}
