/*
 * Collects ten views of layout_item_ride_history behind final fields: a ConstraintLayout root, a
 * plain View named guideView1, three image views and five text views. The two inflate overloads
 * create the tree and defer to bind, which looks up the nine children one by one in declaration
 * order. Because each lookup must succeed before the next runs, a constructed binding always holds
 * all nine, and a failure reports only the earliest absent id.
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

public final class LayoutItemRideHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so the layout may use any widget class for this id; no narrower cast is
   * applied.
   */
  @NonNull
  public final View guideView1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewDuring;

  @NonNull
  public final ImageView imageViewSpeed;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceUnit;

  @NonNull
  public final TextView textViewDuring;

  @NonNull
  public final TextView textViewSpeed;

  /**
   * Ten positional arguments of overlapping types: several ImageView and several TextView
   * parameters sit next to each other, so a call with reordered arguments would still compile and
   * silently mis-wire fields.
   */
  public LayoutItemRideHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideView1, @NonNull ImageView imageView, @NonNull ImageView imageViewDuring,
      @NonNull ImageView imageViewSpeed, @NonNull TextView textViewDate,
      @NonNull TextView textViewDistance, @NonNull TextView textViewDistanceUnit,
      @NonNull TextView textViewDuring, @NonNull TextView textViewSpeed) {
    this.rootView = rootView;
    this.guideView1 = guideView1;
    this.imageView = imageView;
    this.imageViewDuring = imageViewDuring;
    this.imageViewSpeed = imageViewSpeed;
    this.textViewDate = textViewDate;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceUnit = textViewDistanceUnit;
    this.textViewDuring = textViewDuring;
    this.textViewSpeed = textViewSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView that follows is what attachment means here,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_ride_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRideHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order; if imageViewSpeed and textViewDate were both absent, the loop
      // would stop at imageViewSpeed and textViewDate would never be checked.
      id = R.id.guideView1;
      // findViewById searches the whole subtree under rootView, so nesting depth in the layout
      // does not matter.
      View guideView1 = rootView.findViewById(id);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewDuring;
      ImageView imageViewDuring = rootView.findViewById(id);
      if (imageViewDuring == null) {
        break missingId;
      }

      id = R.id.imageViewSpeed;
      ImageView imageViewSpeed = rootView.findViewById(id);
      if (imageViewSpeed == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      // Both textViewDistance and textViewDistanceUnit must exist; neither is optional.
      id = R.id.textViewDistanceUnit;
      TextView textViewDistanceUnit = rootView.findViewById(id);
      if (textViewDistanceUnit == null) {
        break missingId;
      }

      id = R.id.textViewDuring;
      TextView textViewDuring = rootView.findViewById(id);
      if (textViewDuring == null) {
        break missingId;
      }

      id = R.id.textViewSpeed;
      TextView textViewSpeed = rootView.findViewById(id);
      if (textViewSpeed == null) {
        break missingId;
      }

      // Arguments are passed in the same order the constructor declares them, and the root cast
      // requires a ConstraintLayout.
      return new LayoutItemRideHistoryBinding((ConstraintLayout) rootView, guideView1, imageView,
          imageViewDuring, imageViewSpeed, textViewDate, textViewDistance, textViewDistanceUnit,
          textViewDuring, textViewSpeed);
    }
    // Reached only by a break, so id still holds the last id tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
