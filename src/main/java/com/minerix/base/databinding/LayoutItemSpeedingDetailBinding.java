/*
 * Wraps layout_item_speeding_detail, the largest binding here: a ConstraintLayout root with three
 * image views and twelve text views. Ten of the text views form two parallel groups whose names
 * begin with Start and End, each group having address, actual speed, actual speed value, max speed
 * and max speed value, plus distance and time views. inflate creates the tree and bind resolves
 * all fifteen children in a fixed order, returning a binding only when every one is found and
 * otherwise throwing with the first absent id.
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

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with even if the tree is later changed.
 */
public final class LayoutItemSpeedingDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final ImageView imageViewStart;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewEndActualSpeed;

  @NonNull
  public final TextView textViewEndActualSpeedValue;

  @NonNull
  public final TextView textViewEndAddress;

  @NonNull
  public final TextView textViewEndMaxSpeed;

  @NonNull
  public final TextView textViewEndMaxSpeedValue;

  @NonNull
  public final TextView textViewStartActualSpeed;

  @NonNull
  public final TextView textViewStartActualSpeedValue;

  @NonNull
  public final TextView textViewStartAddress;

  @NonNull
  public final TextView textViewStartMaxSpeed;

  @NonNull
  public final TextView textViewStartMaxSpeedValue;

  @NonNull
  public final TextView textViewTime;

  /**
   * Sixteen positional parameters, fifteen of them ImageView or TextView; because the Start and
   * End groups share types, passing them in the wrong order compiles and silently swaps the
   * fields.
   */
  public LayoutItemSpeedingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewEnd,
      @NonNull ImageView imageViewStart, @NonNull TextView textViewDistance,
      @NonNull TextView textViewEndActualSpeed, @NonNull TextView textViewEndActualSpeedValue,
      @NonNull TextView textViewEndAddress, @NonNull TextView textViewEndMaxSpeed,
      @NonNull TextView textViewEndMaxSpeedValue, @NonNull TextView textViewStartActualSpeed,
      @NonNull TextView textViewStartActualSpeedValue, @NonNull TextView textViewStartAddress,
      @NonNull TextView textViewStartMaxSpeed, @NonNull TextView textViewStartMaxSpeedValue,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewEnd = imageViewEnd;
    this.imageViewStart = imageViewStart;
    this.textViewDistance = textViewDistance;
    this.textViewEndActualSpeed = textViewEndActualSpeed;
    this.textViewEndActualSpeedValue = textViewEndActualSpeedValue;
    this.textViewEndAddress = textViewEndAddress;
    this.textViewEndMaxSpeed = textViewEndMaxSpeed;
    this.textViewEndMaxSpeedValue = textViewEndMaxSpeedValue;
    this.textViewStartActualSpeed = textViewStartActualSpeed;
    this.textViewStartActualSpeedValue = textViewStartActualSpeedValue;
    this.textViewStartAddress = textViewStartAddress;
    this.textViewStartMaxSpeed = textViewStartMaxSpeed;
    this.textViewStartMaxSpeedValue = textViewStartMaxSpeedValue;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSpeedingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSpeedingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then adds the root to parent, which must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.layout_item_speeding_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSpeedingDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup runs only after the previous one succeeded; with three ids absent, only the
    // first in this order is named.
    missingId: {
      id = R.id.imageView;
      // findViewById searches the root and its whole subtree, so these views may be nested inside
      // intermediate containers.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      ImageView imageViewEnd = rootView.findViewById(id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.imageViewStart;
      ImageView imageViewStart = rootView.findViewById(id);
      if (imageViewStart == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      // The End group is checked before the Start group, so if one view from each group is absent
      // the End view is the one reported.
      id = R.id.textViewEndActualSpeed;
      TextView textViewEndActualSpeed = rootView.findViewById(id);
      if (textViewEndActualSpeed == null) {
        break missingId;
      }

      // Each label view and its matching value view are separate required lookups; having one of a
      // pair is not enough.
      id = R.id.textViewEndActualSpeedValue;
      TextView textViewEndActualSpeedValue = rootView.findViewById(id);
      if (textViewEndActualSpeedValue == null) {
        break missingId;
      }

      id = R.id.textViewEndAddress;
      TextView textViewEndAddress = rootView.findViewById(id);
      if (textViewEndAddress == null) {
        break missingId;
      }

      id = R.id.textViewEndMaxSpeed;
      TextView textViewEndMaxSpeed = rootView.findViewById(id);
      if (textViewEndMaxSpeed == null) {
        break missingId;
      }

      id = R.id.textViewEndMaxSpeedValue;
      TextView textViewEndMaxSpeedValue = rootView.findViewById(id);
      if (textViewEndMaxSpeedValue == null) {
        break missingId;
      }

      id = R.id.textViewStartActualSpeed;
      TextView textViewStartActualSpeed = rootView.findViewById(id);
      if (textViewStartActualSpeed == null) {
        break missingId;
      }

      id = R.id.textViewStartActualSpeedValue;
      TextView textViewStartActualSpeedValue = rootView.findViewById(id);
      if (textViewStartActualSpeedValue == null) {
        break missingId;
      }

      id = R.id.textViewStartAddress;
      TextView textViewStartAddress = rootView.findViewById(id);
      if (textViewStartAddress == null) {
        break missingId;
      }

      id = R.id.textViewStartMaxSpeed;
      TextView textViewStartMaxSpeed = rootView.findViewById(id);
      if (textViewStartMaxSpeed == null) {
        break missingId;
      }

      id = R.id.textViewStartMaxSpeedValue;
      TextView textViewStartMaxSpeedValue = rootView.findViewById(id);
      if (textViewStartMaxSpeedValue == null) {
        break missingId;
      }

      // textViewTime is the last check, so it is reported only when all fourteen earlier views
      // were found.
      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast requires a
      // ConstraintLayout.
      return new LayoutItemSpeedingDetailBinding((ConstraintLayout) rootView, imageView, imageViewEnd,
          imageViewStart, textViewDistance, textViewEndActualSpeed, textViewEndActualSpeedValue,
          textViewEndAddress, textViewEndMaxSpeed, textViewEndMaxSpeedValue,
          textViewStartActualSpeed, textViewStartActualSpeedValue, textViewStartAddress,
          textViewStartMaxSpeed, textViewStartMaxSpeedValue, textViewTime);
    }
    // id still holds the value set just before the failing lookup, so the resolved name identifies
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
