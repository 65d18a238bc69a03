/*
 * Binds the activity_admin_fence_settings layout, whose root is a LinearLayout. bind requires two
 * children, item0 and item1, and wraps each with MotorcycleInfoItemBinding.bind before
 * constructing the holder; the only public field is the root.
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

public final class ActivityAdminFenceSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityAdminFenceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MotorcycleInfoItemBinding item0, @NonNull MotorcycleInfoItemBinding item1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminFenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminFenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_fence_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminFenceSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item0;
      // item0 is checked and bound before item1 is looked up, so when both are absent the
      // exception names item0.
      View item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }
      // Any exception the nested bind raises for this subtree leaves this method before item1 is
      // even searched for.
      MotorcycleInfoItemBinding binding_item0 = MotorcycleInfoItemBinding.bind(item0);

      id = R.id.item1;
      View item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }
      MotorcycleInfoItemBinding binding_item1 = MotorcycleInfoItemBinding.bind(item1);

      // The root is cast to LinearLayout here, so a layout with a different root type fails with
      // ClassCastException only after both items were found.
      return new ActivityAdminFenceSettingsBinding((LinearLayout) rootView, binding_item0,
          binding_item1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
