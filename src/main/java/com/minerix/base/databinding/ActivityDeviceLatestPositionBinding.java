/*
 * Holds typed references to the views of the activity_device_latest_position layout: a
 * TextureMapView, a bottom card, a top bar, a navigation panel, guide views, and image and text
 * views for refresh, back, location, GPS, GSM, satellite, time and address. A caller gets an
 * instance from inflate, which inflates the layout and passes its root to bind, or calls bind
 * directly on a tree that is already inflated. bind looks up each id in a fixed order. It either
 * returns a binding whose fields are all set or throws a NullPointerException naming the first id
 * it did not find.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

/**
 * All fields are final and are set only by the constructor. The constructor checks nothing, so
 * code that builds an instance directly, rather than through bind, must supply the non-null views
 * itself.
 */
public final class ActivityDeviceLatestPositionBinding implements ViewBinding {
  /**
   * The layout root must be a ConstraintLayout, because bind casts the view it receives to that
   * type before storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextureMapView bdMapView;

  @NonNull
  public final CardView bottomLayout;

  /**
   * The guide views are stored as plain View, so callers can use only View methods on them unless
   * they cast.
   */
  @NonNull
  public final View guideA;

  @NonNull
  public final View guideA1;

  @NonNull
  public final View guideA2;

  @NonNull
  public final View guideA3;

  @NonNull
  public final View guideViewA1;

  @NonNull
  public final View guideViewA2;

  @NonNull
  public final ImageView imageRefresh;

  @NonNull
  public final ImageView imageViewBack1;

  @NonNull
  public final ImageView imageViewDeviceLocation;

  @NonNull
  public final ImageView imageViewGps;

  @NonNull
  public final ImageView imageViewGsm;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final ImageView imageViewTime;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewGps;

  @NonNull
  public final TextView textViewGsm;

  @NonNull
  public final TextView textViewSatellite;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout viewStartNavigation;

  /**
   * Stores each argument unchanged. bind passes the views in exactly this parameter order, so
   * adding a view means changing the fields, this list and the call in bind together.
   */
  public ActivityDeviceLatestPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView bdMapView, @NonNull CardView bottomLayout, @NonNull View guideA,
      @NonNull View guideA1, @NonNull View guideA2, @NonNull View guideA3,
      @NonNull View guideViewA1, @NonNull View guideViewA2, @NonNull ImageView imageRefresh,
      @NonNull ImageView imageViewBack1, @NonNull ImageView imageViewDeviceLocation,
      @NonNull ImageView imageViewGps, @NonNull ImageView imageViewGsm,
      @NonNull ImageView imageViewLocation, @NonNull ImageView imageViewTime,
      @NonNull TextView textViewAddress, @NonNull TextView textViewGps,
      @NonNull TextView textViewGsm, @NonNull TextView textViewSatellite,
      @NonNull TextView textViewTime, @NonNull ConstraintLayout topBar,
      @NonNull ConstraintLayout viewStartNavigation) {
    this.rootView = rootView;
    this.bdMapView = bdMapView;
    this.bottomLayout = bottomLayout;
    this.guideA = guideA;
    this.guideA1 = guideA1;
    this.guideA2 = guideA2;
    this.guideA3 = guideA3;
    this.guideViewA1 = guideViewA1;
    this.guideViewA2 = guideViewA2;
    this.imageRefresh = imageRefresh;
    this.imageViewBack1 = imageViewBack1;
    this.imageViewDeviceLocation = imageViewDeviceLocation;
    this.imageViewGps = imageViewGps;
    this.imageViewGsm = imageViewGsm;
    this.imageViewLocation = imageViewLocation;
    this.imageViewTime = imageViewTime;
    this.textViewAddress = textViewAddress;
    this.textViewGps = textViewGps;
    this.textViewGsm = textViewGsm;
    this.textViewSatellite = textViewSatellite;
    this.textViewTime = textViewTime;
    this.topBar = topBar;
    this.viewStartNavigation = viewStartNavigation;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false. The root gets no LayoutParams built from a
   * parent and is not added to any container.
   */
  @NonNull
  public static ActivityDeviceLatestPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLatestPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root itself
    // rather than the parent. The parent, when given, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_device_latest_position, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it. The
    // one-argument overload passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing id throws after the root has already
    // joined the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all the listed ids. A view found
   * under an id but of another type fails with a ClassCastException at its assignment, not with
   * the missing-view error.
   */
  @NonNull
  public static ActivityDeviceLatestPositionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // For example, if bottomLayout is absent, id equals R.id.bottomLayout when control reaches the
    // error path, and the bdMapView already found is discarded.
    missingId: {
      id = R.id.bdMapView;
      TextureMapView bdMapView = rootView.findViewById(id);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      CardView bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.guideA;
      View guideA = rootView.findViewById(id);
      if (guideA == null) {
        break missingId;
      }

      id = R.id.guideA1;
      View guideA1 = rootView.findViewById(id);
      if (guideA1 == null) {
        break missingId;
      }

      id = R.id.guideA2;
      View guideA2 = rootView.findViewById(id);
      if (guideA2 == null) {
        break missingId;
      }

      id = R.id.guideA3;
      View guideA3 = rootView.findViewById(id);
      if (guideA3 == null) {
        break missingId;
      }

      id = R.id.guideViewA1;
      View guideViewA1 = rootView.findViewById(id);
      if (guideViewA1 == null) {
        break missingId;
      }

      id = R.id.guideViewA2;
      View guideViewA2 = rootView.findViewById(id);
      if (guideViewA2 == null) {
        break missingId;
      }

      id = R.id.imageRefresh;
      ImageView imageRefresh = rootView.findViewById(id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.imageViewBack1;
      ImageView imageViewBack1 = rootView.findViewById(id);
      if (imageViewBack1 == null) {
        break missingId;
      }

      id = R.id.imageViewDeviceLocation;
      ImageView imageViewDeviceLocation = rootView.findViewById(id);
      if (imageViewDeviceLocation == null) {
        break missingId;
      }

      id = R.id.imageViewGps;
      ImageView imageViewGps = rootView.findViewById(id);
      if (imageViewGps == null) {
        break missingId;
      }

      id = R.id.imageViewGsm;
      ImageView imageViewGsm = rootView.findViewById(id);
      if (imageViewGsm == null) {
        break missingId;
      }

      id = R.id.imageViewLocation;
      ImageView imageViewLocation = rootView.findViewById(id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.imageViewTime;
      ImageView imageViewTime = rootView.findViewById(id);
      if (imageViewTime == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = rootView.findViewById(id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewGps;
      TextView textViewGps = rootView.findViewById(id);
      if (textViewGps == null) {
        break missingId;
      }

      id = R.id.textViewGsm;
      TextView textViewGsm = rootView.findViewById(id);
      if (textViewGsm == null) {
        break missingId;
      }

      id = R.id.textViewSatellite;
      TextView textViewSatellite = rootView.findViewById(id);
      if (textViewSatellite == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // The field is named topBar but the layout id is top_bar, so renaming either one must keep
      // this lookup in step.
      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewStartNavigation;
      ConstraintLayout viewStartNavigation = rootView.findViewById(id);
      if (viewStartNavigation == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded.
      return new ActivityDeviceLatestPositionBinding((ConstraintLayout) rootView, bdMapView,
          bottomLayout, guideA, guideA1, guideA2, guideA3, guideViewA1, guideViewA2, imageRefresh,
          imageViewBack1, imageViewDeviceLocation, imageViewGps, imageViewGsm, imageViewLocation,
          imageViewTime, textViewAddress, textViewGps, textViewGsm, textViewSatellite,
          textViewTime, topBar, viewStartNavigation);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
