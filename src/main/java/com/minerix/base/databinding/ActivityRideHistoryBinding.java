/*
 * Binds the views of the activity_ride_history layout, whose root is a ConstraintLayout, to typed
 * final fields. inflate creates the layout and passes its root to bind. bind looks up eight
 * required ids in order and throws a NullPointerException naming the first missing one. The
 * constructor only stores what bind found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.minerix.base.R;

public final class ActivityRideHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View guideView;

  @NonNull
  public final View guideViewA;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView statisticsImage;

  /**
   * Typed as RecyclerView. bind casts the view under id indicator to it, so any other widget type
   * there gives a ClassCastException.
   */
  @NonNull
  public final RecyclerView indicator;

  @NonNull
  public final TextView statisticsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  public ActivityRideHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View guideView, @NonNull View guideViewA, @NonNull ImageView backImage,
      @NonNull ImageView statisticsImage, @NonNull RecyclerView indicator,
      @NonNull TextView statisticsText, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.guideView = guideView;
    this.guideViewA = guideViewA;
    this.backImage = backImage;
    this.statisticsImage = statisticsImage;
    this.indicator = indicator;
    this.statisticsText = statisticsText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ride_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; it is cast to one only after all eight lookups pass.
   */
  @NonNull
  public static ActivityRideHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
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

      // Field backImage comes from id imageViewBack1, and statisticsImage from
      // imageViewStatistics, so field and id names differ here.
      id = R.id.imageViewBack1;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.imageViewStatistics;
      ImageView statisticsImage = (ImageView) rootView.findViewById(id);
      if (statisticsImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      RecyclerView indicator = (RecyclerView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.textViewStatistics;
      TextView statisticsText = (TextView) rootView.findViewById(id);
      if (statisticsText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both View-typed guide fields are stored without a cast, so any widget type under those ids
      // is accepted.
      return new ActivityRideHistoryBinding((ConstraintLayout) rootView, guideView, guideViewA,
          backImage, statisticsImage, indicator, statisticsText, titleText, viewPager);
    }
    // id holds the value whose lookup failed. For example, a layout that lacks only viewPager
    // reports the viewPager id, since every earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
