/*
 * Binds the views of the activity_ride_history_detail layout, including a Baidu TextureMapView, to
 * typed final fields. bind looks up each required id in order, casting it to its declared widget
 * type, and throws a NullPointerException naming the first id that returns null. Four child views,
 * item1 to item4, are wrapped with LayoutItemRideDataBinding.bind once found and handed to the
 * constructor along with the plain views. inflate produces the root from the layout and routes it
 * through bind.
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

import com.baidu.mapapi.map.TextureMapView;
import com.valratix.lib.utils.app.ui.AutoSizeTextView;
import com.minerix.base.R;

public final class ActivityRideHistoryDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from id bdMapView, so the field name differs from the id.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View guideView;

  @NonNull
  public final View guideViewA;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView startImage;

  /**
   * A nested ConstraintLayout found by id layoutBottom, distinct from rootLayout, which is the
   * bind argument itself.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView distanceLabel;

  /**
   * The four value fields are AutoSizeTextView while their labels are TextView. The widget under
   * each value id must be that type or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final AutoSizeTextView distanceValue;

  @NonNull
  public final TextView duringLabel;

  @NonNull
  public final AutoSizeTextView duringValue;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView maxSpeedLabel;

  @NonNull
  public final AutoSizeTextView maxSpeedValue;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final AutoSizeTextView speedValue;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView timeText;

  // The four item bindings are accepted but not kept.
  public ActivityRideHistoryDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextureMapView mapView, @NonNull View dividerView, @NonNull View guideView,
      @NonNull View guideViewA, @NonNull ImageView endImage, @NonNull ImageView playImage,
      @NonNull ImageView startImage, @NonNull LayoutItemRideDataBinding item1Binding,
      @NonNull LayoutItemRideDataBinding item2Binding,
      @NonNull LayoutItemRideDataBinding item3Binding,
      @NonNull LayoutItemRideDataBinding item4Binding, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView distanceLabel, @NonNull AutoSizeTextView distanceValue,
      @NonNull TextView duringLabel, @NonNull AutoSizeTextView duringValue,
      @NonNull TextView endText, @NonNull TextView maxSpeedLabel,
      @NonNull AutoSizeTextView maxSpeedValue, @NonNull TextView speedLabel,
      @NonNull AutoSizeTextView speedValue, @NonNull TextView startText,
      @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.mapView = mapView;
    this.dividerView = dividerView;
    this.guideView = guideView;
    this.guideViewA = guideViewA;
    this.endImage = endImage;
    this.playImage = playImage;
    this.startImage = startImage;
    this.bottomLayout = bottomLayout;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.duringLabel = duringLabel;
    this.duringValue = duringValue;
    this.endText = endText;
    this.maxSpeedLabel = maxSpeedLabel;
    this.maxSpeedValue = maxSpeedValue;
    this.speedLabel = speedLabel;
    this.speedValue = speedValue;
    this.startText = startText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding so generic code can reach the root, with the return type narrowed to
    // ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivityRideHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. attachToParent true
    // therefore needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_ride_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. It is cast only in the final constructor call, after
   * every lookup has passed.
   */
  @NonNull
  public static ActivityRideHistoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.bdMapView;
      TextureMapView mapView = (TextureMapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guideViewA;
      View guideViewA = rootView.findViewById(id);
      if (guideViewA == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      ImageView endImage = (ImageView) rootView.findViewById(id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.imageViewPlay;
      ImageView playImage = (ImageView) rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.imageViewStart;
      ImageView startImage = (ImageView) rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      // Each item id is checked for null first, so a missing item container is reported through
      // the missingId path like any other view. Only a found view is passed on to
      // LayoutItemRideDataBinding.bind.
      id = R.id.item1;
      View item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }
      // The nested binding is built on every bind call even though no field keeps it, so whatever
      // that call does still runs. The item view is passed as a plain View with no cast.
      LayoutItemRideDataBinding binding_item1 = LayoutItemRideDataBinding.bind(item1);

      id = R.id.item2;
      View item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }
      LayoutItemRideDataBinding binding_item2 = LayoutItemRideDataBinding.bind(item2);

      id = R.id.item3;
      View item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }
      LayoutItemRideDataBinding binding_item3 = LayoutItemRideDataBinding.bind(item3);

      id = R.id.item4;
      View item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }
      LayoutItemRideDataBinding binding_item4 = LayoutItemRideDataBinding.bind(item4);

      // A child found by id and cast to ConstraintLayout. It is not the root.
      id = R.id.layoutBottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView distanceLabel = (TextView) rootView.findViewById(id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.textViewDistanceValue;
      AutoSizeTextView distanceValue = (AutoSizeTextView) rootView.findViewById(id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.textViewDuring;
      TextView duringLabel = (TextView) rootView.findViewById(id);
      if (duringLabel == null) {
        break missingId;
      }

      id = R.id.textViewDuringValue;
      AutoSizeTextView duringValue = (AutoSizeTextView) rootView.findViewById(id);
      if (duringValue == null) {
        break missingId;
      }

      id = R.id.textViewEnd;
      TextView endText = (TextView) rootView.findViewById(id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.textViewMaxSpeed;
      TextView maxSpeedLabel = (TextView) rootView.findViewById(id);
      if (maxSpeedLabel == null) {
        break missingId;
      }

      id = R.id.textViewMaxSpeedValue;
      AutoSizeTextView maxSpeedValue = (AutoSizeTextView) rootView.findViewById(id);
      if (maxSpeedValue == null) {
        break missingId;
      }

      id = R.id.textViewSpeed;
      TextView speedLabel = (TextView) rootView.findViewById(id);
      if (speedLabel == null) {
        break missingId;
      }

      id = R.id.textViewSpeedValue;
      AutoSizeTextView speedValue = (AutoSizeTextView) rootView.findViewById(id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.textViewStart;
      TextView startText = (TextView) rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share the
      // TextView or AutoSizeTextView type, so a swap would compile but wire views to the wrong
      // fields.
      return new ActivityRideHistoryDetailBinding((ConstraintLayout) rootView, mapView, dividerView,
          guideView, guideViewA, endImage, playImage, startImage, binding_item1, binding_item2,
          binding_item3, binding_item4, bottomLayout, distanceLabel, distanceValue, duringLabel,
          duringValue, endText, maxSpeedLabel, maxSpeedValue, speedLabel, speedValue, startText,
          timeText);
    }
    // id is the last one assigned before the break. For example, if item1 and item2 were found but
    // item3 was not, it is the item3 id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
