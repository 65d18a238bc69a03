/*
 * Binds the layout_button_item tree, a ConstraintLayout holding one ImageView and one TextView.
 * Other bindings also use it to wrap included copies of that layout. bind requires both child IDs
 * and throws a NullPointerException naming the first one absent.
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

public final class LayoutButtonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final TextView textViewItem;

  public LayoutButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull TextView textViewItem) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.textViewItem = textViewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; attaching with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = rootView.findViewById(id);
      if (imageViewItem == null) {
        break missingId;
      }

      // Checked second, so a tree lacking both children reports imageViewItem.
      id = R.id.textViewItem;
      TextView textViewItem = rootView.findViewById(id);
      if (textViewItem == null) {
        break missingId;
      }

      // Any view under this ID must itself be a ConstraintLayout, since the passed root is cast,
      // not looked up.
      return new LayoutButtonItemBinding((ConstraintLayout) rootView, imageViewItem, textViewItem);
    }
    // Reached only via a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
