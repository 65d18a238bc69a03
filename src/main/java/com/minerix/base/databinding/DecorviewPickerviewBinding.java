/*
 * Binds the decorview_pickerview layout, whose root is a FrameLayout. That root is also exposed as
 * contentView. bind finds no children, so it needs only a non-null FrameLayout.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class DecorviewPickerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  public DecorviewPickerviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorviewPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorviewPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the FrameLayout itself. A true flag needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.decorview_pickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorviewPickerviewBinding bind(@NonNull View rootView) {
    // A null check is needed here because the casts below would pass a null through without
    // failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentView is the root cast again, not a child lookup, so contentView and rootView refer to
    // the same FrameLayout object.
    FrameLayout contentView = (FrameLayout) rootView;

    return new DecorviewPickerviewBinding((FrameLayout) rootView, contentView);
  }
}
