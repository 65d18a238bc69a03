/*
 * Binds an alarm notification item: a ConstraintLayout root with four AppCompatTextViews (address,
 * sn, time, title), two plain Views and an ImageView. bind looks up the seven children in a fixed
 * order by layout IDs that differ from the field names. It throws, naming the first ID it cannot
 * find.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutAlarmNotifyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView sn;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * tempLine and tempBackground are held as plain View, so only View methods can be used on them
   * without a cast.
   */
  @NonNull
  public final View tempLine;

  @NonNull
  public final View tempBackground;

  @NonNull
  public final ImageView tempCircle;

  /**
   * The parameter order matches the argument order bind uses; swapping two arguments of the same
   * type would still compile but would put views in the wrong fields.
   */
  public LayoutAlarmNotifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView address, @NonNull AppCompatTextView sn,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView title,
      @NonNull View tempLine, @NonNull View tempBackground, @NonNull ImageView tempCircle) {
    this.rootView = rootView;
    this.address = address;
    this.sn = sn;
    this.time = time;
    this.title = title;
    this.tempLine = tempLine;
    this.tempBackground = tempBackground;
    this.tempCircle = tempCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens next and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_alarm_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmNotifyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These layout IDs carry an item prefix: itemAddress, itemSn, itemTime and itemTitle map to
      // address, sn, time and title.
      id = R.id.itemAddress;
      AppCompatTextView address = (AppCompatTextView) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.itemSn;
      AppCompatTextView sn = (AppCompatTextView) rootView.findViewById(id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.itemTime;
      AppCompatTextView time = (AppCompatTextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tempLine;
      // findViewById already returns View, so no cast is needed, and only the null check applies.
      View tempLine = rootView.findViewById(id);
      if (tempLine == null) {
        break missingId;
      }

      // tmpBg maps to tempBackground and tmpCicle to tempCircle, and these lookups depend on those
      // exact ID names.
      id = R.id.tmpBg;
      View tempBackground = rootView.findViewById(id);
      if (tempBackground == null) {
        break missingId;
      }

      id = R.id.tmpCicle;
      ImageView tempCircle = (ImageView) rootView.findViewById(id);
      if (tempCircle == null) {
        break missingId;
      }

      return new LayoutAlarmNotifyItemBinding((ConstraintLayout) rootView, address, sn, time, title,
          tempLine, tempBackground, tempCircle);
    }
    // id still holds the ID of the failing lookup, for example R.id.tmpCicle when only the
    // ImageView is absent, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
