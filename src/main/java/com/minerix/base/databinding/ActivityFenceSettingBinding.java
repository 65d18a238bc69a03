/*
 * Binds the activity_fence_setting layout, a LinearLayout root containing two included rows,
 * fenceSetting_item0 and fenceSetting_item1. bind finds each row by id and wraps it with
 * MotorcycleInfoItemBinding.bind before looking up the next row. The resulting binding exposes
 * only the root.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityFenceSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // The included item bindings are passed in but not kept.
  public ActivityFenceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MotorcycleInfoItemBinding fenceSettingItem0,
      @NonNull MotorcycleInfoItemBinding fenceSettingItem1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. When a parent
    // is given, it only provides LayoutParams until addView runs.
    View root = inflater.inflate(R.layout.activity_fence_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fenceSetting_item0;
      View fenceSettingItem0 = rootView.findViewById(id);
      if (fenceSettingItem0 == null) {
        break missingId;
      }
      // The row's lookups inside the included layout are left to MotorcycleInfoItemBinding. This
      // method checks only that the row view itself exists under its id.
      MotorcycleInfoItemBinding fenceSettingItem0Binding =
          MotorcycleInfoItemBinding.bind(fenceSettingItem0);

      id = R.id.fenceSetting_item1;
      View fenceSettingItem1 = rootView.findViewById(id);
      if (fenceSettingItem1 == null) {
        break missingId;
      }
      MotorcycleInfoItemBinding fenceSettingItem1Binding =
          MotorcycleInfoItemBinding.bind(fenceSettingItem1);

      // The root must be a LinearLayout, or this cast throws a ClassCastException instead of the
      // missing-view error.
      return new ActivityFenceSettingBinding((LinearLayout) rootView, fenceSettingItem0Binding,
          fenceSettingItem1Binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
