/*
 * Binds activity_personal_settings to typed fields: a ConstraintLayout root, divider and scale
 * views, a SeekBar, a Group, text views and two switch rows. Control runs from inflate to bind to
 * the constructor. bind checks the views in field order and stops at the first absent one, so no
 * binding is built unless every one is found. Unlike the plain views, the two switch rows get a
 * second binding step inside bind, so their inner views are resolved by
 * LayoutItemSwitchBinding.bind rather than here.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

/**
 * Holds the views of activity_personal_settings. The two switch rows are bound as
 * LayoutItemSwitchBinding and passed to the constructor, which keeps them in fields so callers
 * can reach them through this object.
 */
public final class ActivityPersonalSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final View dividerView5;

  @NonNull
  public final View dividerView6;

  /**
   * Changing this Group's visibility changes the visibility of each view the layout lists under
   * it, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupRemoteFlameout;

  @NonNull
  public final View guideView;

  /**
   * This field is not a View but the nested binding of the switch row. The row's own root and
   * child views are reached through this object.
   */
  @NonNull
  public final LayoutItemSwitchBinding remoteFlameOut;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewRemoteFlameOut;

  @NonNull
  public final TextView textViewScale;

  @NonNull
  public final TextView textViewScale1;

  @NonNull
  public final TextView textViewScale2;

  @NonNull
  public final TextView textViewScale3;

  @NonNull
  public final TextView textViewScale4;

  @NonNull
  public final TextView textViewSenseSensitivityValue;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Nested binding for the second switch row, built the same way as remoteFlameOut.
   */
  @NonNull
  public final LayoutItemSwitchBinding tiltAlarmSwitch;

  @NonNull
  public final View viewScale;

  @NonNull
  public final View viewScale1;

  @NonNull
  public final View viewScale2;

  @NonNull
  public final View viewScale3;

  @NonNull
  public final View viewScale4;

  /**
   * remoteFlameOut and tiltAlarmSwitch are accepted here and stored in their fields.
   */
  public ActivityPersonalSettingsBinding(@NonNull ConstraintLayout root, @NonNull View dividerView2,
      @NonNull View dividerView4, @NonNull View dividerView5, @NonNull View dividerView6,
      @NonNull Group groupRemoteFlameout, @NonNull View guideView,
      @NonNull LayoutItemSwitchBinding remoteFlameOut, @NonNull SeekBar seekBar,
      @NonNull TextView textViewRemoteFlameOut, @NonNull TextView textViewScale,
      @NonNull TextView textViewScale1, @NonNull TextView textViewScale2,
      @NonNull TextView textViewScale3, @NonNull TextView textViewScale4,
      @NonNull TextView textViewSenseSensitivityValue, @NonNull TextView textViewTitle,
      @NonNull LayoutItemSwitchBinding tiltAlarmSwitch, @NonNull View viewScale,
      @NonNull View viewScale1, @NonNull View viewScale2, @NonNull View viewScale3,
      @NonNull View viewScale4) {
    // Stores references only and touches no view, so constructing the binding has no effect on the
    // layout.
    this.root = root;
    this.dividerView2 = dividerView2;
    this.dividerView4 = dividerView4;
    this.dividerView5 = dividerView5;
    this.dividerView6 = dividerView6;
    this.groupRemoteFlameout = groupRemoteFlameout;
    this.guideView = guideView;
    this.remoteFlameOut = remoteFlameOut;
    this.seekBar = seekBar;
    this.textViewRemoteFlameOut = textViewRemoteFlameOut;
    this.textViewScale = textViewScale;
    this.textViewScale1 = textViewScale1;
    this.textViewScale2 = textViewScale2;
    this.textViewScale3 = textViewScale3;
    this.textViewScale4 = textViewScale4;
    this.textViewSenseSensitivityValue = textViewSenseSensitivityValue;
    this.textViewTitle = textViewTitle;
    this.tiltAlarmSwitch = tiltAlarmSwitch;
    this.viewScale = viewScale;
    this.viewScale1 = viewScale1;
    this.viewScale2 = viewScale2;
    this.viewScale3 = viewScale3;
    this.viewScale4 = viewScale4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is left unattached
    // for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_personal_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The lookup order follows the field order and decides which ID is reported when several
      // views are missing. For example, with both dividerView2 and seekBar absent, only
      // dividerView2 is named.
      id = R.id.dividerView2;
      View dividerView2 = rootView.findViewById(id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.dividerView4;
      View dividerView4 = rootView.findViewById(id);
      if (dividerView4 == null) {
        break missingId;
      }

      id = R.id.dividerView5;
      View dividerView5 = rootView.findViewById(id);
      if (dividerView5 == null) {
        break missingId;
      }

      id = R.id.dividerView6;
      View dividerView6 = rootView.findViewById(id);
      if (dividerView6 == null) {
        break missingId;
      }

      id = R.id.groupRemoteFlameout;
      Group groupRemoteFlameout = rootView.findViewById(id);
      if (groupRemoteFlameout == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.remoteFlameOut;
      // The switch row is looked up as a plain View, and it is wrapped only after the null check
      // has passed.
      View remoteFlameOut = rootView.findViewById(id);
      if (remoteFlameOut == null) {
        break missingId;
      }
      // The nested bind runs right here, before the remaining lookups, so if it throws, that
      // surfaces before seekBar and the later views are searched.
      LayoutItemSwitchBinding binding_remoteFlameOut = LayoutItemSwitchBinding.bind(remoteFlameOut);

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewRemoteFlameOut;
      TextView textViewRemoteFlameOut = rootView.findViewById(id);
      if (textViewRemoteFlameOut == null) {
        break missingId;
      }

      id = R.id.textViewScale;
      TextView textViewScale = rootView.findViewById(id);
      if (textViewScale == null) {
        break missingId;
      }

      id = R.id.textViewScale1;
      TextView textViewScale1 = rootView.findViewById(id);
      if (textViewScale1 == null) {
        break missingId;
      }

      id = R.id.textViewScale2;
      TextView textViewScale2 = rootView.findViewById(id);
      if (textViewScale2 == null) {
        break missingId;
      }

      id = R.id.textViewScale3;
      TextView textViewScale3 = rootView.findViewById(id);
      if (textViewScale3 == null) {
        break missingId;
      }

      id = R.id.textViewScale4;
      TextView textViewScale4 = rootView.findViewById(id);
      if (textViewScale4 == null) {
        break missingId;
      }

      id = R.id.textViewSenseSensitivityValue;
      TextView textViewSenseSensitivityValue = rootView.findViewById(id);
      if (textViewSenseSensitivityValue == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tiltAlarmSwitch;
      View tiltAlarmSwitch = rootView.findViewById(id);
      if (tiltAlarmSwitch == null) {
        break missingId;
      }
      // Same as the other switch row: the nested binding is built and checked, then passed to the
      // constructor, which keeps it.
      LayoutItemSwitchBinding binding_tiltAlarmSwitch = LayoutItemSwitchBinding.bind(tiltAlarmSwitch);

      id = R.id.viewScale;
      View viewScale = rootView.findViewById(id);
      if (viewScale == null) {
        break missingId;
      }

      id = R.id.viewScale1;
      View viewScale1 = rootView.findViewById(id);
      if (viewScale1 == null) {
        break missingId;
      }

      id = R.id.viewScale2;
      View viewScale2 = rootView.findViewById(id);
      if (viewScale2 == null) {
        break missingId;
      }

      id = R.id.viewScale3;
      View viewScale3 = rootView.findViewById(id);
      if (viewScale3 == null) {
        break missingId;
      }

      id = R.id.viewScale4;
      View viewScale4 = rootView.findViewById(id);
      if (viewScale4 == null) {
        break missingId;
      }

      // The switch-row slots receive the nested bindings, not the raw row Views. The root cast
      // requires a ConstraintLayout root and otherwise throws a ClassCastException.
      return new ActivityPersonalSettingsBinding((ConstraintLayout) rootView, dividerView2,
          dividerView4, dividerView5, dividerView6, groupRemoteFlameout, guideView,
          binding_remoteFlameOut, seekBar, textViewRemoteFlameOut, textViewScale, textViewScale1,
          textViewScale2, textViewScale3, textViewScale4, textViewSenseSensitivityValue,
          textViewTitle, binding_tiltAlarmSwitch, viewScale, viewScale1, viewScale2, viewScale3,
          viewScale4);
    }
    // id is the last ID assigned before the break, so getResourceName yields that view's full
    // package:type/entry name. For example, a missing viewScale4 is reported only after the 21
    // earlier lookups all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
