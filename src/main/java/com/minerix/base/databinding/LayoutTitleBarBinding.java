/*
 * Gives typed references to the views of layout_title_bar: two images, two texts and a plain View
 * under a ConstraintLayout root. Both inflate overloads create the tree, attach it only on request
 * and pass it to bind. bind finds each child by id and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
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

import com.minerix.base.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Holds the same object as root, since bind fills it with the root view rather than with a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView tvTopBarRight;

  public LayoutTitleBarBinding(@NonNull ConstraintLayout root, @NonNull View guideView,
      @NonNull ImageView imageViewBack, @NonNull ImageView ivRight, @NonNull TextView textViewTitle,
      @NonNull ConstraintLayout titleBarLayout, @NonNull TextView tvTopBarRight) {
    this.root = root;
    this.guideView = guideView;
    this.imageViewBack = imageViewBack;
    this.ivRight = ivRight;
    this.textViewTitle = textViewTitle;
    this.titleBarLayout = titleBarLayout;
    this.tvTopBarRight = tvTopBarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.guideView;
      // Typed as a plain View, so any view type with this id passes.
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of findViewById, so id is not updated for it and
      // this step cannot trigger the missing-view exception.
      ConstraintLayout titleBarLayout = (ConstraintLayout) rootView;

      id = R.id.tvTopBarRight;
      TextView tvTopBarRight = rootView.findViewById(id);
      if (tvTopBarRight == null) {
        break missingId;
      }

      return new LayoutTitleBarBinding((ConstraintLayout) rootView, guideView, imageViewBack,
          ivRight, textViewTitle, titleBarLayout, tvTopBarRight);
    }
    // Example: with guideView and imageViewBack found but ivRight absent, id holds R.id.ivRight
    // when the block is left, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
