/*
 * Binds the dialog_center_point_settings layout, keeping its LinearLayout root and two TextViews,
 * textVAuto and textVManual. Inflation passes through the three-argument inflate to bind. bind
 * requires both texts and throws if either id is not found.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class DialogCenterPointSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textVAuto;

  @NonNull
  public final TextView textVManual;

  public DialogCenterPointSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textVAuto, @NonNull TextView textVManual) {
    this.rootView = rootView;
    this.textVAuto = textVAuto;
    this.textVManual = textVManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterPointSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterPointSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the LinearLayout root. The code attaches that
    // root itself when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_center_point_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterPointSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // textVAuto is checked first. With both missing, the exception names textVAuto.
      id = R.id.textVAuto;
      TextView textVAuto = (TextView) rootView.findViewById(id);
      if (textVAuto == null) {
        break missingId;
      }

      id = R.id.textVManual;
      TextView textVManual = (TextView) rootView.findViewById(id);
      if (textVManual == null) {
        break missingId;
      }

      // Both text views are TextViews, so the order here must follow the constructor's to keep
      // each field on its own view. The root must be a LinearLayout for the cast.
      return new DialogCenterPointSettingsBinding((LinearLayout) rootView, textVAuto, textVManual);
    }
    // Only the break reaches this line. The thrown message carries the resource name of the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
