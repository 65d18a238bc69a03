/*
 * Gives typed references to the four TextViews of layout_tire_item_data under a ConstraintLayout
 * root. inflate builds the tree, attaches it only when asked and passes it to bind. bind looks the
 * four children up by id in a fixed order and either returns the binding or throws a
 * NullPointerException naming the first id not found.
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

public final class LayoutTireItemDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewPUnit;

  @NonNull
  public final TextView textViewPressValue;

  @NonNull
  public final TextView textViewTUnit;

  @NonNull
  public final TextView textViewTemperatureValue;

  public LayoutTireItemDataBinding(@NonNull ConstraintLayout root, @NonNull TextView textViewPUnit,
      @NonNull TextView textViewPressValue, @NonNull TextView textViewTUnit,
      @NonNull TextView textViewTemperatureValue) {
    this.root = root;
    this.textViewPUnit = textViewPUnit;
    this.textViewPressValue = textViewPressValue;
    this.textViewTUnit = textViewTUnit;
    this.textViewTemperatureValue = textViewTemperatureValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTireItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTireItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens on the next lines so
    // the inflate call always returns the layout's own root, which bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_tire_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTireItemDataBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Order decides the message. With textViewPUnit and textViewPressValue present and both
    // textViewTUnit and textViewTemperatureValue absent, the checks stop at textViewTUnit, and
    // only that id is reported.
    missingId: {
      id = R.id.textViewPUnit;
      TextView textViewPUnit = rootView.findViewById(id);
      if (textViewPUnit == null) {
        break missingId;
      }

      id = R.id.textViewPressValue;
      TextView textViewPressValue = rootView.findViewById(id);
      if (textViewPressValue == null) {
        break missingId;
      }

      id = R.id.textViewTUnit;
      TextView textViewTUnit = rootView.findViewById(id);
      if (textViewTUnit == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureValue;
      TextView textViewTemperatureValue = rootView.findViewById(id);
      if (textViewTemperatureValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutTireItemDataBinding((ConstraintLayout) rootView, textViewPUnit,
          textViewPressValue, textViewTUnit, textViewTemperatureValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
