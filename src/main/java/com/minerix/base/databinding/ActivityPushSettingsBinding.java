/*
 * Binds activity_push_settings, whose only bound view is its ConstraintLayout root, so no child
 * lookups are made. inflate builds the tree and bind wraps it.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityPushSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ActivityPushSettingsBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches the root rather than the inflater, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingsBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard. The cast
    // below still requires a ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPushSettingsBinding((ConstraintLayout) rootView);
  }
}
