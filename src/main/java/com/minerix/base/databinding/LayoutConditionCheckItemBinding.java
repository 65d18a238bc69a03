/*
 * Holds typed references to the views of the layout_condition_check_item layout: a LinearLayout
 * root with two ImageViews and two TextViews. Callers either inflate the layout with one of the
 * inflate overloads or pass an already inflated root to bind. Both routes end in bind, which looks
 * up each child by ID in a fixed order and builds the instance. A lookup that returns null stops
 * the walk and throws a NullPointerException naming that ID, so an instance is never built with a
 * null field.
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

public final class LayoutConditionCheckItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitleDes;

  @NonNull
  public final TextView tvValueDes;

  public LayoutConditionCheckItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewMore, @NonNull ImageView ivIcon, @NonNull TextView tvTitleDes,
      @NonNull TextView tvValueDes) {
    this.rootView = rootView;
    this.imageViewMore = imageViewMore;
    this.ivIcon = ivIcon;
    this.tvTitleDes = tvTitleDes;
    this.tvValueDes = tvValueDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConditionCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConditionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own LinearLayout
    // rather than the parent, and the parent only lends its LayoutParams type. Attaching is done
    // explicitly below when asked.
    View root = inflater.inflate(R.layout.layout_condition_check_item, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload passes null
    // with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConditionCheckItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed. For example, if tvTitleDes is absent the message names tvTitleDes, and tvValueDes is
    // never checked.
    missingId: {
      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitleDes;
      TextView tvTitleDes = rootView.findViewById(id);
      if (tvTitleDes == null) {
        break missingId;
      }

      id = R.id.tvValueDes;
      TextView tvValueDes = rootView.findViewById(id);
      if (tvValueDes == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-ID exception.
      return new LayoutConditionCheckItemBinding((LinearLayout) rootView, imageViewMore, ivIcon,
          tvTitleDes, tvValueDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
