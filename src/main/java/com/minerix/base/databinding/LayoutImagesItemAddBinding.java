/*
 * Binds layout_images_item_add, a ConstraintLayout holding a picture ImageView and a delete
 * ImageView. The inflate overloads create the view unattached, add it to a parent on request, and
 * pass it to bind. bind resolves btnDel, then ivPic, and throws a NullPointerException naming the
 * first one missing.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutImagesItemAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView ivPic;

  public LayoutImagesItemAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDel, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagesItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagesItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false makes inflate return the ConstraintLayout root that bind casts; the
    // parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_images_item_add, parent, false);
    // attachToParent true with a null parent would fail here, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagesItemAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDel;
      ImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // btnDel and ivPic are both ImageViews, so their argument order must match the constructor's
      // parameters. The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new LayoutImagesItemAddBinding((ConstraintLayout) rootView, btnDel, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
