/*
 * Binds layout_fence_add_item, a ConstraintLayout holding an add ImageView and two TextViews for
 * an address and a fence name. inflate creates the tree unattached, adds it to the parent on
 * request, and delegates to bind. bind resolves btnAdd, tvAddress and tvFenceName in that order
 * and throws if one is absent.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutFenceAddItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFenceName;

  public LayoutFenceAddItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
      @NonNull TextView tvAddress, @NonNull TextView tvFenceName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.tvAddress = tvAddress;
    this.tvFenceName = tvFenceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFenceAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFenceAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is null, the root's layout_ attributes get no parent LayoutParams. Passing the
    // parent while leaving attachToRoot false keeps those attributes and still returns the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_fence_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFenceAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup wins: with both btnAdd and tvFenceName missing, only btnAdd is
      // named.
      id = R.id.btnAdd;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvFenceName;
      TextView tvFenceName = rootView.findViewById(id);
      if (tvFenceName == null) {
        break missingId;
      }

      // tvAddress and tvFenceName are both TextViews and are passed by position, so their order
      // must follow the constructor's parameters.
      return new LayoutFenceAddItemBinding((ConstraintLayout) rootView, btnAdd, tvAddress,
          tvFenceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
