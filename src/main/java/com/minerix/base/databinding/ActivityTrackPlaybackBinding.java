/*
 * Gives typed access to the views of the activity_track_playback layout: a map view from the map
 * SDK, two views held only as plain View, a play ImageView, a bottom ConstraintLayout, a SeekBar
 * and six TextViews. The inflate overloads build the tree without attaching it, optionally add it
 * to the parent, then hand the root to bind. bind resolves all twelve children by id in field
 * order and returns a binding only if none is missing. Otherwise it throws NullPointerException
 * naming the first missing id, so every field of a returned binding is non-null.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

public final class ActivityTrackPlaybackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Map view type from the imported map SDK; bind casts to it, so the layout must declare this
   * class or a subclass under id bdMapView.
   */
  @NonNull
  public final TextureMapView bdMapView;

  /**
   * Declared as plain View, so bind accepts any view class under this id and performs no cast.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final View guideViewA;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewPlaybackRateValue;

  @NonNull
  public final TextView textViewSpeedUnit;

  @NonNull
  public final TextView textViewSpeedValue;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * Stores already resolved views without checking them; bind is the path that makes sure each
   * argument is a non-null view found under rootView.
   */
  public ActivityTrackPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView bdMapView, @NonNull View guideView, @NonNull View guideViewA,
      @NonNull ImageView imageViewPlay, @NonNull ConstraintLayout layoutBottom,
      @NonNull SeekBar seekBar, @NonNull TextView textViewPlaybackRateValue,
      @NonNull TextView textViewSpeedUnit, @NonNull TextView textViewSpeedValue,
      @NonNull TextView textViewTime, @NonNull TextView tvTime, @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
    this.bdMapView = bdMapView;
    this.guideView = guideView;
    this.guideViewA = guideViewA;
    this.imageViewPlay = imageViewPlay;
    this.layoutBottom = layoutBottom;
    this.seekBar = seekBar;
    this.textViewPlaybackRateValue = textViewPlaybackRateValue;
    this.textViewSpeedUnit = textViewSpeedUnit;
    this.textViewSpeedValue = textViewSpeedValue;
    this.textViewTime = textViewTime;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off so the layout root is returned for bind; a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.activity_track_playback, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The twelve lookups below run in field order, and the first null breaks out with id still
      // holding that view's id. A layout lacking both seekBar and tvTime therefore reports only
      // seekBar.
      id = R.id.bdMapView;
      TextureMapView bdMapView = (TextureMapView) rootView.findViewById(id);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.guideView;
      // No cast here, so only absence can fail this step.
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guideViewA;
      View guideViewA = rootView.findViewById(id);
      if (guideViewA == null) {
        break missingId;
      }

      id = R.id.imageViewPlay;
      ImageView imageViewPlay = (ImageView) rootView.findViewById(id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewPlaybackRateValue;
      TextView textViewPlaybackRateValue = (TextView) rootView.findViewById(id);
      if (textViewPlaybackRateValue == null) {
        break missingId;
      }

      id = R.id.textViewSpeedUnit;
      TextView textViewSpeedUnit = (TextView) rootView.findViewById(id);
      if (textViewSpeedUnit == null) {
        break missingId;
      }

      id = R.id.textViewSpeedValue;
      TextView textViewSpeedValue = (TextView) rootView.findViewById(id);
      if (textViewSpeedValue == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = (TextView) rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeValue;
      TextView tvTimeValue = (TextView) rootView.findViewById(id);
      if (tvTimeValue == null) {
        break missingId;
      }

      return new ActivityTrackPlaybackBinding((ConstraintLayout) rootView, bdMapView, guideView,
          guideViewA, imageViewPlay, layoutBottom, seekBar, textViewPlaybackRateValue,
          textViewSpeedUnit, textViewSpeedValue, textViewTime, tvTime, tvTimeValue);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
