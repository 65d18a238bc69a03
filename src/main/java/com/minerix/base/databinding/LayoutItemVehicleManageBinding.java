/*
 * Holds the eleven views of the layout_item_vehicle_manage layout: the ConstraintLayout root, four
 * images and six text views. An instance comes from bind, called directly or through either
 * inflate overload. bind looks up the ten children one at a time in a fixed order and constructs
 * the binding only after all are found. Every field is final and set once in the constructor, so
 * the references stay fixed for the binding's lifetime, though the views themselves stay mutable.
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

public final class LayoutItemVehicleManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewUnboundVehicle;

  @NonNull
  public final ImageView imageViewUnlockLock;

  @NonNull
  public final ImageView imageViewUpgrade;

  @NonNull
  public final TextView textViewDefault;

  @NonNull
  public final TextView textViewSn;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUnboundVehicle;

  @NonNull
  public final TextView textViewUnlockLock;

  @NonNull
  public final TextView textViewUpgrade;

  /**
   * The constructor does no checks of its own; the non-null guarantee comes from bind, so direct
   * callers must pass real views.
   */
  public LayoutItemVehicleManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewUnboundVehicle,
      @NonNull ImageView imageViewUnlockLock, @NonNull ImageView imageViewUpgrade,
      @NonNull TextView textViewDefault, @NonNull TextView textViewSn,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUnboundVehicle,
      @NonNull TextView textViewUnlockLock, @NonNull TextView textViewUpgrade) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewUnboundVehicle = imageViewUnboundVehicle;
    this.imageViewUnlockLock = imageViewUnlockLock;
    this.imageViewUpgrade = imageViewUpgrade;
    this.textViewDefault = textViewDefault;
    this.textViewSn = textViewSn;
    this.textViewTitle = textViewTitle;
    this.textViewUnboundVehicle = textViewUnboundVehicle;
    this.textViewUnlockLock = textViewUnlockLock;
    this.textViewUpgrade = textViewUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVehicleManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVehicleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through addView below. With
    // attachToParent true, a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_item_vehicle_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVehicleManageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id holding
    // the ID that failed. Lookups after it are skipped, so if textViewSn and textViewUpgrade were
    // both absent, only textViewSn is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewUnboundVehicle;
      ImageView imageViewUnboundVehicle = rootView.findViewById(id);
      if (imageViewUnboundVehicle == null) {
        break missingId;
      }

      id = R.id.imageViewUnlockLock;
      ImageView imageViewUnlockLock = rootView.findViewById(id);
      if (imageViewUnlockLock == null) {
        break missingId;
      }

      id = R.id.imageViewUpgrade;
      ImageView imageViewUpgrade = rootView.findViewById(id);
      if (imageViewUpgrade == null) {
        break missingId;
      }

      id = R.id.textViewDefault;
      TextView textViewDefault = rootView.findViewById(id);
      if (textViewDefault == null) {
        break missingId;
      }

      id = R.id.textViewSn;
      TextView textViewSn = rootView.findViewById(id);
      if (textViewSn == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnboundVehicle;
      TextView textViewUnboundVehicle = rootView.findViewById(id);
      if (textViewUnboundVehicle == null) {
        break missingId;
      }

      id = R.id.textViewUnlockLock;
      TextView textViewUnlockLock = rootView.findViewById(id);
      if (textViewUnlockLock == null) {
        break missingId;
      }

      id = R.id.textViewUpgrade;
      TextView textViewUpgrade = rootView.findViewById(id);
      if (textViewUpgrade == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new LayoutItemVehicleManageBinding((ConstraintLayout) rootView, imageView,
          imageViewUnboundVehicle, imageViewUnlockLock, imageViewUpgrade, textViewDefault,
          textViewSn, textViewTitle, textViewUnboundVehicle, textViewUnlockLock, textViewUpgrade);
    }
    // getResourceName converts the ID int to its package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
