/*
 * Binds the views of layout_empty_car: a Banner, two guide Views, a vehicle ImageView and two
 * TextViews inside a ConstraintLayout root. Both inflate overloads lead into bind, which resolves
 * each child by ID and fails with a NullPointerException naming the first missing one. The root is
 * exposed twice, as rootView and as containerLayout, and both fields hold the same
 * ConstraintLayout object.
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
import com.youth.banner.Banner;

public final class LayoutEmptyCarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View emptyGuideView2;

  @NonNull
  public final View emptyGuideView3;

  @NonNull
  public final ImageView emptyImageVehicle;

  @NonNull
  public final TextView textViewBind;

  @NonNull
  public final TextView textViewEmpty;

  public LayoutEmptyCarBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerView,
      @NonNull ConstraintLayout containerLayout, @NonNull View emptyGuideView2,
      @NonNull View emptyGuideView3, @NonNull ImageView emptyImageVehicle,
      @NonNull TextView textViewBind, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.containerLayout = containerLayout;
    this.emptyGuideView2 = emptyGuideView2;
    this.emptyGuideView3 = emptyGuideView3;
    this.emptyImageVehicle = emptyImageVehicle;
    this.textViewBind = textViewBind;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own ConstraintLayout, which bind
    // needs to cast; adding it to the parent happens only on request below.
    View root = inflater.inflate(R.layout.layout_empty_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bannerView is checked first, so if it is absent the exception names bannerView, even when
      // other views are missing too.
      id = R.id.bannerView;
      Banner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // containerLayout is not looked up: it is the root itself cast to ConstraintLayout, so it
      // needs no null check. A root of another type fails this cast with ClassCastException before
      // any later ID is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.emptyGuideView2;
      View emptyGuideView2 = rootView.findViewById(id);
      if (emptyGuideView2 == null) {
        break missingId;
      }

      id = R.id.emptyGuideView3;
      View emptyGuideView3 = rootView.findViewById(id);
      if (emptyGuideView3 == null) {
        break missingId;
      }

      id = R.id.emptyImageVehicle;
      ImageView emptyImageVehicle = rootView.findViewById(id);
      if (emptyImageVehicle == null) {
        break missingId;
      }

      id = R.id.textViewBind;
      TextView textViewBind = rootView.findViewById(id);
      if (textViewBind == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // rootView and containerLayout receive the same object, so a change made through either
      // field changes the one root view.
      return new LayoutEmptyCarBinding((ConstraintLayout) rootView, bannerView, containerLayout,
          emptyGuideView2, emptyGuideView3, emptyImageVehicle, textViewBind, textViewEmpty);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
