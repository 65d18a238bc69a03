/*
 * Binds the fence_info_item layout to final fields: a ConstraintLayout root, one TextView and
 * three IconTextView children. inflate creates the tree and passes its root to bind. bind looks up
 * btnDel, fenceInfoItem_tv, typeIn and typeOut in that order and throws at the first one absent.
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

import com.valratix.lib.view.IconTextView;
import com.minerix.base.R;

public final class FenceInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView btnDel;

  /**
   * Filled from the ID fenceInfoItem_tv, so the field name differs from its resource ID; a rename
   * on either side must be matched in bind.
   */
  @NonNull
  public final TextView fenceInfoItemText;

  @NonNull
  public final IconTextView typeIn;

  @NonNull
  public final IconTextView typeOut;

  public FenceInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView btnDel,
      @NonNull TextView fenceInfoItemText, @NonNull IconTextView typeIn,
      @NonNull IconTextView typeOut) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.fenceInfoItemText = fenceInfoItemText;
    this.typeIn = typeIn;
    this.typeOut = typeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent supplies only layout params, and the inflated root is
    // what bind receives.
    View root = inflater.inflate(R.layout.fence_info_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceInfoItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnDel;
      IconTextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      // The lookup uses fenceInfoItem_tv, so if this view is missing the error message names that
      // ID rather than the field.
      id = R.id.fenceInfoItem_tv;
      TextView fenceInfoItemText = rootView.findViewById(id);
      if (fenceInfoItemText == null) {
        break missingId;
      }

      id = R.id.typeIn;
      IconTextView typeIn = rootView.findViewById(id);
      if (typeIn == null) {
        break missingId;
      }

      id = R.id.typeOut;
      IconTextView typeOut = rootView.findViewById(id);
      if (typeOut == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or ClassCastException is
      // thrown here.
      return new FenceInfoItemBinding((ConstraintLayout) rootView, btnDel, fenceInfoItemText,
          typeIn, typeOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
