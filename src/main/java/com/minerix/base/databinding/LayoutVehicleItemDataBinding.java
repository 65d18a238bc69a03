/*
 * Gives typed references to the three TextViews of layout_vehicle_item_data under a
 * ConstraintLayout root. The inflate overloads create the tree, attach it only on request and call
 * bind. bind looks up textViewName, textViewUnit and textViewValue in that order and either builds
 * the binding or throws a NullPointerException naming the first one missing.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutVehicleItemDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewUnit;

  @NonNull
  public final TextView textViewValue;

  public LayoutVehicleItemDataBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textViewName, @NonNull TextView textViewUnit,
      @NonNull TextView textViewValue) {
    this.root = root;
    this.textViewName = textViewName;
    this.textViewUnit = textViewUnit;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVehicleItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the item root, not the parent; the parent
    // only lends its layout params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_vehicle_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleItemDataBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Example: if only textViewValue is absent, the first two lookups pass, id is left at
    // R.id.textViewValue, and the break sends control to the message line.
    missingId: {
      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewUnit;
      TextView textViewUnit = rootView.findViewById(id);
      if (textViewUnit == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = rootView.findViewById(id);
      if (textViewValue == null) {
        break missingId;
      }

      // Only reached with all three children found; the root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutVehicleItemDataBinding((ConstraintLayout) rootView, textViewName,
          textViewUnit, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
