/*
 * Binds layout_item_select, giving typed access to its ConstraintLayout root, an imageView and a
 * textView. Both inflate overloads hand the inflated root to bind, which finds the two children in
 * order and throws, naming the first absent id, instead of returning a partial binding.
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

public final class LayoutItemSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Takes the views as given; only bind checks that they are present.
   */
  public LayoutItemSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params during inflation, while attaching is deferred to the
    // addView call so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.layout_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when imageView was found, so an absent textView is reported only if imageView
      // exists.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutItemSelectBinding((ConstraintLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing is dereferenced; the message
    // holds the resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
