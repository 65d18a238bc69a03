/*
 * Exposes the image and text children of the layout_item_toggle_button layout, whose root is a
 * LinearLayout. The inflate methods create the tree and delegate to bind, which resolves both
 * children by ID and throws if either is missing.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutItemToggleButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with ID imageV, not one named imageView, so a missing-view error for this
   * field names imageV.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textV;

  public LayoutItemToggleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textV) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textV = textV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageV;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textV;
      TextView textV = rootView.findViewById(id);
      if (textV == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the inflated root is a LinearLayout.
      return new LayoutItemToggleButtonBinding((LinearLayout) rootView, imageView, textV);
    }
    // Names the missing view by its resource name, which ends in id/imageV when the image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
