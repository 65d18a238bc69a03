/*
 * Wraps the inflated acitivity_msg_manager layout, holding its root ConstraintLayout and the
 * TabLayout and DynamicSwipeViewPager found under it. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up each required child by id and builds the holder, and a
 * missing child ends in a NullPointerException naming that id.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.minerix.app.ui.DynamicSwipeViewPager;
import com.minerix.base.R;

public final class AcitivityMsgManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final DynamicSwipeViewPager viewPager;

  public AcitivityMsgManagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull DynamicSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityMsgManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityMsgManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters and
    // attaching happens below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.acitivity_msg_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityMsgManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed. The
    // throw below therefore names the first missing view; if both are absent, that is tabs rather
    // than viewPager.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      DynamicSwipeViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new AcitivityMsgManagerBinding((ConstraintLayout) rootView, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
