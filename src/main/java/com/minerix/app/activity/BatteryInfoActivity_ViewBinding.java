/*
 * Connects the views of the battery screen to the public view fields of `BatteryInfoActivity` and
 * later releases them. The constructor looks up each view by id in the given root view and assigns
 * it to the matching field, typed as `TextView` or left as a plain `View` for the two unit views.
 * Butter Knife's required lookups throw when an id is missing or the view has the wrong type, so
 * the layout must contain all eleven ids. `unbind` drops the stored activity reference first, then
 * nulls every field. This stops the activity from holding views after teardown and makes a second
 * `unbind` call fail.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class BatteryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; it doubles as the "already unbound" marker.
   */
  public BatteryInfoActivity activity;

  @UiThread public BatteryInfoActivity_ViewBinding(BatteryInfoActivity activity, View source) {
    this.activity = activity;

    activity.tvPowerBatteryValue = Utils.findRequiredViewAsType(source, R.id.tvPowerBatteryValue, "field 'tvPowerBatteryValue'", TextView.class);
    activity.tvPowerBatteryValueUnit = Utils.findRequiredView(source, R.id.tvPowerBatteryValueUnit, "field 'tvPowerBatteryValueUnit'");
    activity.tvStartBatteryValue = Utils.findRequiredViewAsType(source, R.id.tvStartBatteryValue, "field 'tvStartBatteryValue'", TextView.class);
    activity.tvtvStartBatteryValueUnit = Utils.findRequiredView(source, R.id.tvtvStartBatteryValueUnit, "field 'tvtvStartBatteryValueUnit'");
    activity.tvPowerIdValue = Utils.findRequiredViewAsType(source, R.id.tvPowerIdValue, "field 'tvPowerIdValue'", TextView.class);
    activity.tvPowerBatteryValue2 = Utils.findRequiredViewAsType(source, R.id.tvPowerBatteryValue2, "field 'tvPowerBatteryValue2'", TextView.class);
    activity.tvPowerTpValue = Utils.findRequiredViewAsType(source, R.id.tvPowerTpValue, "field 'tvPowerTpValue'", TextView.class);
    activity.tvPowerBatteryVoltageValue2 = Utils.findRequiredViewAsType(source, R.id.tvPowerBatteryVoltageValue2, "field 'tvPowerBatteryVoltageValue2'", TextView.class);
    activity.tvPowerCurrentValue = Utils.findRequiredViewAsType(source, R.id.tvPowerCurrentValue, "field 'tvPowerCurrentValue'", TextView.class);
    activity.tvStartBatteryValue2 = Utils.findRequiredViewAsType(source, R.id.tvStartBatteryValue2, "field 'tvStartBatteryValue2'", TextView.class);
    activity.tvStartTpValue = Utils.findRequiredViewAsType(source, R.id.tvStartTpValue, "field 'tvStartTpValue'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    BatteryInfoActivity target = activity;
    // A second `unbind` call reaches this check with a null reference and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Every field set in the constructor is cleared here; a new binding added there needs a
    // matching null assignment.
    target.tvPowerBatteryValue = null;
    target.tvPowerBatteryValueUnit = null;
    target.tvStartBatteryValue = null;
    target.tvtvStartBatteryValueUnit = null;
    target.tvPowerIdValue = null;
    target.tvPowerBatteryValue2 = null;
    target.tvPowerTpValue = null;
    target.tvPowerBatteryVoltageValue2 = null;
    target.tvPowerCurrentValue = null;
    target.tvStartBatteryValue2 = null;
    target.tvStartTpValue = null;
  }
}
