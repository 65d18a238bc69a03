/*
 * Binds the fourteen child views of layout_fence_list_item under a ConstraintLayout root. These
 * are five IconTextViews (btnDel, tvFenceName, tvAddress, typeIn, typeOut), two TextViews for type
 * and time, a map ImageView, a MySwitchCompat, two click-area Views and three line Views. Each
 * inflate overload ends in bind, which looks the children up in alphabetical ID order and builds
 * the binding only when all fourteen are found. A missing view stops the walk with a
 * NullPointerException naming its resource.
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

import com.valratix.lib.view.IconTextView;
import com.minerix.app.ui.MySwitchCompat;
import com.minerix.base.R;

public final class LayoutFenceListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView btnDel;

  @NonNull
  public final View clickArea;

  @NonNull
  public final View clickArea2;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final MySwitchCompat switchStatus;

  @NonNull
  public final IconTextView tvAddress;

  @NonNull
  public final IconTextView tvFenceName;

  @NonNull
  public final TextView tvFenceType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final IconTextView typeIn;

  @NonNull
  public final IconTextView typeOut;

  public LayoutFenceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView btnDel, @NonNull View clickArea, @NonNull View clickArea2,
      @NonNull ImageView ivMap, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull MySwitchCompat switchStatus, @NonNull IconTextView tvAddress,
      @NonNull IconTextView tvFenceName, @NonNull TextView tvFenceType, @NonNull TextView tvTime,
      @NonNull IconTextView typeIn, @NonNull IconTextView typeOut) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.clickArea = clickArea;
    this.clickArea2 = clickArea2;
    this.ivMap = ivMap;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.switchStatus = switchStatus;
    this.tvAddress = tvAddress;
    this.tvFenceName = tvFenceName;
    this.tvFenceType = tvFenceType;
    this.tvTime = tvTime;
    this.typeIn = typeIn;
    this.typeOut = typeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item's own ConstraintLayout, which
    // bind casts. The parent only supplies LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_fence_list_item, parent, false);
    // parent must be non-null when attachToParent is true. The one-argument overload always passes
    // null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFenceListItemBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing ID is reported. For example, with both line2 and typeOut absent, the
    // walk stops at line2 and typeOut is never looked up.
    missingId: {
      id = R.id.btnDel;
      IconTextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.clickArea2;
      View clickArea2 = rootView.findViewById(id);
      if (clickArea2 == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      // findViewById is generic, so its result is cast to MySwitchCompat on assignment. A view
      // with this ID but of another class throws ClassCastException here instead of being reported
      // as missing; the same holds for every typed lookup in this block.
      MySwitchCompat switchStatus = rootView.findViewById(id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      IconTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvFenceName;
      IconTextView tvFenceName = rootView.findViewById(id);
      if (tvFenceName == null) {
        break missingId;
      }

      id = R.id.tvFenceType;
      TextView tvFenceType = rootView.findViewById(id);
      if (tvFenceType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.typeIn;
      IconTextView typeIn = rootView.findViewById(id);
      if (typeIn == null) {
        break missingId;
      }

      id = R.id.typeOut;
      IconTextView typeOut = rootView.findViewById(id);
      if (typeOut == null) {
        break missingId;
      }

      // Arguments go by position into a constructor with many parameters of the same type.
      // clickArea, clickArea2 and the three lines are all plain Views, and five arguments are
      // IconTextViews, so a swapped pair would compile but wire the wrong views.
      return new LayoutFenceListItemBinding((ConstraintLayout) rootView, btnDel, clickArea,
          clickArea2, ivMap, line1, line2, line3, switchStatus, tvAddress, tvFenceName, tvFenceType,
          tvTime, typeIn, typeOut);
    }
    // id holds the ID whose lookup just returned null, because each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
