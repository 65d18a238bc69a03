/*
 * Holds typed references to the views of the activity_battery_information layout, so callers reach
 * them through fields instead of repeated lookups. Either inflate overload builds the hierarchy
 * and hands its root to bind. bind can also be called on a hierarchy inflated elsewhere: it finds
 * each required child by id in a fixed order and passes them all to the constructor. The first id
 * that finds no view stops the lookup and becomes a NullPointerException naming that id's
 * resource, so a binding returned by bind has every field set.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.valratix.lib.utils.app.ui.AutoSizeTextView;
import com.valratix.lib.view.IconTextView;
import com.minerix.base.R;

public final class ActivityBatteryInformationBinding implements ViewBinding {
  /**
   * Root of the hierarchy and the value getRoot returns; bind casts the view it is given to
   * ConstraintLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout batteryInfo;

  /**
   * A ConstraintLayout Guideline only anchors constraints and draws nothing, yet bind still
   * requires it like any other view.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Found under the id scorllView, so searches for this layout id must use that spelling.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView powerBatteryDes;

  @NonNull
  public final TextView powerBatteryValue;

  @NonNull
  public final IconTextView powerBatteryValue2;

  @NonNull
  public final TextView powerBatteryValueUnit;

  @NonNull
  public final IconTextView powerBatteryVoltageValue2;

  @NonNull
  public final IconTextView powerCurrentValue;

  @NonNull
  public final TextView powerIdDes;

  /**
   * bind casts this lookup to AutoSizeTextView, so a plain TextView with the same id in the layout
   * makes binding fail with a ClassCastException.
   */
  @NonNull
  public final AutoSizeTextView powerIdValue;

  @NonNull
  public final IconTextView powerTpValue;

  @NonNull
  public final TextView startBatteryDes;

  @NonNull
  public final TextView startBatteryInfoDes;

  @NonNull
  public final TextView startBatteryValue;

  @NonNull
  public final IconTextView startBatteryValue2;

  @NonNull
  public final IconTextView startTpValue;

  /**
   * Found under the id tvtvStartBatteryValueUnit, which differs from the field name.
   */
  @NonNull
  public final TextView startBatteryValueUnit;

  /**
   * Typed as plain View, so bind needs no cast and any widget with this id satisfies it.
   */
  @NonNull
  public final View viewLine;

  public ActivityBatteryInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout batteryInfo, @NonNull Guideline guideline,
      @NonNull NestedScrollView scrollView, @NonNull TextView powerBatteryDes,
      @NonNull TextView powerBatteryValue, @NonNull IconTextView powerBatteryValue2,
      @NonNull TextView powerBatteryValueUnit, @NonNull IconTextView powerBatteryVoltageValue2,
      @NonNull IconTextView powerCurrentValue, @NonNull TextView powerIdDes,
      @NonNull AutoSizeTextView powerIdValue, @NonNull IconTextView powerTpValue,
      @NonNull TextView startBatteryDes, @NonNull TextView startBatteryInfoDes,
      @NonNull TextView startBatteryValue, @NonNull IconTextView startBatteryValue2,
      @NonNull IconTextView startTpValue, @NonNull TextView startBatteryValueUnit,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.batteryInfo = batteryInfo;
    this.guideline = guideline;
    this.scrollView = scrollView;
    this.powerBatteryDes = powerBatteryDes;
    this.powerBatteryValue = powerBatteryValue;
    this.powerBatteryValue2 = powerBatteryValue2;
    this.powerBatteryValueUnit = powerBatteryValueUnit;
    this.powerBatteryVoltageValue2 = powerBatteryVoltageValue2;
    this.powerCurrentValue = powerCurrentValue;
    this.powerIdDes = powerIdDes;
    this.powerIdValue = powerIdValue;
    this.powerTpValue = powerTpValue;
    this.startBatteryDes = startBatteryDes;
    this.startBatteryInfoDes = startBatteryInfoDes;
    this.startBatteryValue = startBatteryValue;
    this.startBatteryValue2 = startBatteryValue2;
    this.startTpValue = startTpValue;
    this.startBatteryValueUnit = startBatteryValueUnit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no layout params for the root and the
   * layout_ attributes on its root element have no effect until a container adds it with params.
   */
  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; the
    // parent, if given, only supplies layout params here, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_battery_information, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryInformationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first missing view
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.batteryInfo;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the cast throws only if a view of another class holds it.
      ShadowLayout batteryInfo = (ShadowLayout) rootView.findViewById(id);
      if (batteryInfo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.scorllView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvPowerBatteryDes;
      TextView powerBatteryDes = (TextView) rootView.findViewById(id);
      if (powerBatteryDes == null) {
        break missingId;
      }

      id = R.id.tvPowerBatteryValue;
      TextView powerBatteryValue = (TextView) rootView.findViewById(id);
      if (powerBatteryValue == null) {
        break missingId;
      }

      id = R.id.tvPowerBatteryValue2;
      IconTextView powerBatteryValue2 = (IconTextView) rootView.findViewById(id);
      if (powerBatteryValue2 == null) {
        break missingId;
      }

      id = R.id.tvPowerBatteryValueUnit;
      TextView powerBatteryValueUnit = (TextView) rootView.findViewById(id);
      if (powerBatteryValueUnit == null) {
        break missingId;
      }

      id = R.id.tvPowerBatteryVoltageValue2;
      IconTextView powerBatteryVoltageValue2 = (IconTextView) rootView.findViewById(id);
      if (powerBatteryVoltageValue2 == null) {
        break missingId;
      }

      id = R.id.tvPowerCurrentValue;
      IconTextView powerCurrentValue = (IconTextView) rootView.findViewById(id);
      if (powerCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvPowerIdDes;
      TextView powerIdDes = (TextView) rootView.findViewById(id);
      if (powerIdDes == null) {
        break missingId;
      }

      id = R.id.tvPowerIdValue;
      AutoSizeTextView powerIdValue = (AutoSizeTextView) rootView.findViewById(id);
      if (powerIdValue == null) {
        break missingId;
      }

      id = R.id.tvPowerTpValue;
      IconTextView powerTpValue = (IconTextView) rootView.findViewById(id);
      if (powerTpValue == null) {
        break missingId;
      }

      id = R.id.tvStartBatteryDes;
      TextView startBatteryDes = (TextView) rootView.findViewById(id);
      if (startBatteryDes == null) {
        break missingId;
      }

      id = R.id.tvStartBatteryInfoDes;
      TextView startBatteryInfoDes = (TextView) rootView.findViewById(id);
      if (startBatteryInfoDes == null) {
        break missingId;
      }

      id = R.id.tvStartBatteryValue;
      TextView startBatteryValue = (TextView) rootView.findViewById(id);
      if (startBatteryValue == null) {
        break missingId;
      }

      id = R.id.tvStartBatteryValue2;
      IconTextView startBatteryValue2 = (IconTextView) rootView.findViewById(id);
      if (startBatteryValue2 == null) {
        break missingId;
      }

      id = R.id.tvStartTpValue;
      IconTextView startTpValue = (IconTextView) rootView.findViewById(id);
      if (startTpValue == null) {
        break missingId;
      }

      id = R.id.tvtvStartBatteryValueUnit;
      TextView startBatteryValueUnit = (TextView) rootView.findViewById(id);
      if (startBatteryValueUnit == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; many arguments share the TextView and
      // IconTextView types, so a swapped pair would still compile and must be kept in signature
      // order.
      return new ActivityBatteryInformationBinding((ConstraintLayout) rootView, batteryInfo,
          guideline, scrollView, powerBatteryDes, powerBatteryValue, powerBatteryValue2,
          powerBatteryValueUnit, powerBatteryVoltageValue2, powerCurrentValue, powerIdDes,
          powerIdValue, powerTpValue, startBatteryDes, startBatteryInfoDes, startBatteryValue,
          startBatteryValue2, startTpValue, startBatteryValueUnit, viewLine);
    }
    // Example: if only the third view is absent, id still equals R.id.scorllView and the message
    // ends with its name in package:id/scorllView form; getResourceName throws
    // Resources.NotFoundException instead if id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
