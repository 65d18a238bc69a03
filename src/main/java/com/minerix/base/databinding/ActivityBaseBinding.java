/*
 * Binds the activity_base layout, a ConstraintLayout root with a FrameLayout content container and
 * a status view. bind requires contentContainer and statusView by id. constraintRoot is not looked
 * up but is the root itself, so rootView and constraintRoot name the same object.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by findViewById.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final View statusView;

  public ActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout constraintRoot,
      @NonNull View statusView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.constraintRoot = constraintRoot;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // Cast from the root rather than searched for, so no id check and no missingId break happen
      // for it. A root that is not a ConstraintLayout throws ClassCastException here, before
      // statusView is checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new ActivityBaseBinding((ConstraintLayout) rootView, contentContainer, constraintRoot,
          statusView);
    }
    // Only contentContainer or statusView can reach here, whichever was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
