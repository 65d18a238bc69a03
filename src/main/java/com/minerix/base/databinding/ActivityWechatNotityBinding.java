/*
 * Holds typed references to sixteen views of the activity_wechat_notity layout, under a
 * NestedScrollView root. The views are two buttons, images, text views, a divider view, a nested
 * ConstraintLayout and a constraint Group. Both inflate overloads funnel into bind. bind looks
 * each view up by id in a fixed order and stops at the first that is missing. The constructor then
 * stores every reference in a final field, so a built holder never holds a null view.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityWechatNotityBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSaveQr;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Declared as a TextView, not an image view, so callers set text on it.
   */
  @NonNull
  public final TextView ivBindValue;

  /**
   * An AppCompatTextView, so it carries text rather than an image.
   */
  @NonNull
  public final AppCompatTextView ivContact;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout qrCodePanel;

  /**
   * A constraint Group, whose visibility and elevation apply to all the views it references in its
   * ConstraintLayout. Hiding it therefore hides every member together.
   */
  @NonNull
  public final Group qrPanel;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDevSN;

  @NonNull
  public final AppCompatTextView tvQrTip;

  /**
   * Argument order must match the call in bind, since several neighbouring parameters share a type
   * and a swap would still compile.
   */
  public ActivityWechatNotityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSaveQr, @NonNull AppCompatButton btnShare,
      @NonNull ImageView ivAppIcon, @NonNull TextView ivBindValue,
      @NonNull AppCompatTextView ivContact, @NonNull ImageView ivMore, @NonNull ImageView ivQr,
      @NonNull ImageView ivSwitch, @NonNull View line1, @NonNull ConstraintLayout qrCodePanel,
      @NonNull Group qrPanel, @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull TextView tvAppName, @NonNull TextView tvDevSN, @NonNull AppCompatTextView tvQrTip) {
    this.rootView = rootView;
    this.btnSaveQr = btnSaveQr;
    this.btnShare = btnShare;
    this.ivAppIcon = ivAppIcon;
    this.ivBindValue = ivBindValue;
    this.ivContact = ivContact;
    this.ivMore = ivMore;
    this.ivQr = ivQr;
    this.ivSwitch = ivSwitch;
    this.line1 = line1;
    this.qrCodePanel = qrCodePanel;
    this.qrPanel = qrPanel;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAppName = tvAppName;
    this.tvDevSN = tvDevSN;
    this.tvQrTip = tvQrTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatNotityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatNotityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind casts to NestedScrollView.
    // Attaching afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wechat_notity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatNotityBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at any break it holds the id of the first view not
    // found.
    int id;
    missingId: {
      // Lookups run in field order. If several ids are missing, only the first in this order is
      // reported.
      id = R.id.btnSaveQr;
      AppCompatButton btnSaveQr = (AppCompatButton) rootView.findViewById(id);
      if (btnSaveQr == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = (AppCompatButton) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = (ImageView) rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBindValue;
      TextView ivBindValue = (TextView) rootView.findViewById(id);
      if (ivBindValue == null) {
        break missingId;
      }

      id = R.id.ivContact;
      AppCompatTextView ivContact = (AppCompatTextView) rootView.findViewById(id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = (ImageView) rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast is needed here because the field is a plain View.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.qrCodePanel;
      ConstraintLayout qrCodePanel = (ConstraintLayout) rootView.findViewById(id);
      if (qrCodePanel == null) {
        break missingId;
      }

      id = R.id.qrPanel;
      // Group extends View, so findViewById finds it like any other child, even though it draws
      // nothing itself.
      Group qrPanel = (Group) rootView.findViewById(id);
      if (qrPanel == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = (AppCompatTextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = (AppCompatTextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDevSN;
      TextView tvDevSN = (TextView) rootView.findViewById(id);
      if (tvDevSN == null) {
        break missingId;
      }

      id = R.id.tvQrTip;
      AppCompatTextView tvQrTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvQrTip == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // NestedScrollView.
      return new ActivityWechatNotityBinding((NestedScrollView) rootView, btnSaveQr, btnShare,
          ivAppIcon, ivBindValue, ivContact, ivMore, ivQr, ivSwitch, line1, qrCodePanel, qrPanel,
          tv1, tv2, tvAppName, tvDevSN, tvQrTip);
    }
    // The message carries the full resource name of the id that failed, e.g.
    // com.minerix.base:id/ivQr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
