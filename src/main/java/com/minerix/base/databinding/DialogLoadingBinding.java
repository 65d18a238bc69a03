/*
 * Holds the loading image and label of the dialog_loading layout under its ConstraintLayout root,
 * created through inflate or directly through bind on an existing view tree.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageViewLoading;

  @NonNull
  public final TextView label;

  public DialogLoadingBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageViewLoading, @NonNull TextView label) {
    this.root = root;
    this.imageViewLoading = imageViewLoading;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's top view is returned because attachToRoot is false; it is attached to parent by
    // hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed to leave the block through the return; a null from either breaks
    // to the throw with id set to that lookup.
    missingId: {
      id = R.id.imageViewLoading;
      ImageView imageViewLoading = rootView.findViewById(id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new DialogLoadingBinding((ConstraintLayout) rootView, imageViewLoading, label);
    }
    // Example: a tree without a view carrying R.id.label yields a message ending in that id's full
    // package:id/label name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
