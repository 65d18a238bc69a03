/*
 * Wraps the single MyBubbleLayout root of layout_pop; there are no child views to look up, so bind
 * only checks for null and casts.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.app.ui.MyBubbleLayout;
import com.minerix.base.R;

public final class LayoutPopBinding implements ViewBinding {
  @NonNull
  public final MyBubbleLayout rootView;

  public LayoutPopBinding(@NonNull MyBubbleLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyBubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard, giving a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MyBubbleLayout fails here with a ClassCastException.
    return new LayoutPopBinding((MyBubbleLayout) rootView);
  }
}
