/*
 * Binds the center-fence info layout. bind first resolves two included sub-layouts, then five
 * plain views, all by id, and only then builds the binding around the root. Each included view is
 * wrapped in a MotorcycleInfoItemBinding right after its null check and before the next lookup
 * runs. The two inflate overloads inflate the layout and go through bind, and any absent id stops
 * binding with an exception that names that id.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityCenterFenceInfoBinding implements ViewBinding {
  /**
   * Top view of the layout, cast from the view given to bind, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout linearLCenterPointAlarm;

  @NonNull
  public final TextView textVAlarmType;

  @NonNull
  public final TextView textVLatestPosition;

  @NonNull
  public final TextView tmpTxt;

  public ActivityCenterFenceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MotorcycleInfoItemBinding item0, @NonNull MotorcycleInfoItemBinding item1,
      @NonNull ImageView ivMore, @NonNull LinearLayout linearLCenterPointAlarm,
      @NonNull TextView textVAlarmType, @NonNull TextView textVLatestPosition,
      @NonNull TextView tmpTxt) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.linearLCenterPointAlarm = linearLCenterPointAlarm;
    this.textVAlarmType = textVAlarmType;
    this.textVLatestPosition = textVLatestPosition;
    this.tmpTxt = tmpTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterFenceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterFenceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand afterwards, so the value returned is
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_center_fence_info, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterFenceInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // A break anywhere in this block skips the constructor and falls through to the error lines
    // after it.
    missingId: {
      id = R.id.item0;
      View item0 = rootView.findViewById(R.id.item0);
      if (item0 == null) {
        break missingId;
      }
      // The wrap happens only after the null check, so MotorcycleInfoItemBinding.bind never
      // receives null, and item1 is looked up only after item0 has been wrapped.
      MotorcycleInfoItemBinding binding_item0 = MotorcycleInfoItemBinding.bind(item0);

      id = R.id.item1;
      View item1 = rootView.findViewById(R.id.item1);
      if (item1 == null) {
        break missingId;
      }
      MotorcycleInfoItemBinding binding_item1 = MotorcycleInfoItemBinding.bind(item1);

      // The resource id is iv_more while the variable is ivMore, so an error for this view reports
      // iv_more.
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.linearLCenterPointAlarm;
      LinearLayout linearLCenterPointAlarm = rootView.findViewById(R.id.linearLCenterPointAlarm);
      if (linearLCenterPointAlarm == null) {
        break missingId;
      }

      id = R.id.textVAlarmType;
      TextView textVAlarmType = rootView.findViewById(R.id.textVAlarmType);
      if (textVAlarmType == null) {
        break missingId;
      }

      id = R.id.textVLatestPosition;
      TextView textVLatestPosition = rootView.findViewById(R.id.textVLatestPosition);
      if (textVLatestPosition == null) {
        break missingId;
      }

      id = R.id.tmpTxt;
      TextView tmpTxt = rootView.findViewById(R.id.tmpTxt);
      if (tmpTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all lookups succeeded.
      return new ActivityCenterFenceInfoBinding((LinearLayout) rootView, binding_item0,
          binding_item1, ivMore, linearLCenterPointAlarm, textVAlarmType, textVLatestPosition,
          tmpTxt);
    }
    // Example: if item0 and item1 exist but iv_more does not, id holds R.id.iv_more and the
    // message ends with id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
