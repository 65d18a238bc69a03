/*
 * Binds an acceleration detail item: a ConstraintLayout root with one ImageView and six TextViews,
 * one for a date, one for a time and four for values. inflate builds it from
 * item_acceleration_detail. bind looks up the seven children in a fixed order and returns a
 * binding only when all of them are present; otherwise it throws with the name of the first
 * missing ID. The binding holds references and no other state.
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

public final class ItemAccelerationDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is found under the layout ID imageView, not image.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewValue1;

  @NonNull
  public final TextView textViewValue2;

  @NonNull
  public final TextView textViewValue3;

  @NonNull
  public final TextView textViewValue4;

  /**
   * Stores the given views with no lookups or checks; bind is the path that verifies them.
   */
  public ItemAccelerationDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView textViewDate, @NonNull TextView textViewTime,
      @NonNull TextView textViewValue1, @NonNull TextView textViewValue2,
      @NonNull TextView textViewValue3, @NonNull TextView textViewValue4) {
    this.rootView = rootView;
    this.image = image;
    this.textViewDate = textViewDate;
    this.textViewTime = textViewTime;
    this.textViewValue1 = textViewValue1;
    this.textViewValue2 = textViewValue2;
    this.textViewValue3 = textViewValue3;
    this.textViewValue4 = textViewValue4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccelerationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccelerationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. Attaching happens next and needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_acceleration_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccelerationDetailBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and jump to the error path with
    // id still holding that lookup's ID; for example, a missing textViewValue3 leaves id at
    // R.id.textViewValue3.
    missingId: {
      id = R.id.imageView;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = (TextView) rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewValue1;
      TextView textViewValue1 = (TextView) rootView.findViewById(id);
      if (textViewValue1 == null) {
        break missingId;
      }

      id = R.id.textViewValue2;
      TextView textViewValue2 = (TextView) rootView.findViewById(id);
      if (textViewValue2 == null) {
        break missingId;
      }

      id = R.id.textViewValue3;
      TextView textViewValue3 = (TextView) rootView.findViewById(id);
      if (textViewValue3 == null) {
        break missingId;
      }

      id = R.id.textViewValue4;
      TextView textViewValue4 = (TextView) rootView.findViewById(id);
      if (textViewValue4 == null) {
        break missingId;
      }

      // All seven views were found, and the cast requires the root to be a ConstraintLayout.
      return new ItemAccelerationDetailBinding((ConstraintLayout) rootView, image, textViewDate,
          textViewTime, textViewValue1, textViewValue2, textViewValue3, textViewValue4);
    }
    // The message uses the resource name rather than the numeric ID, so the missing view can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
