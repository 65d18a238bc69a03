/*
 * Binds the fragment_base layout: its ConstraintLayout root and one FrameLayout, contentContainer.
 * inflate builds the tree and passes it to bind, which checks that contentContainer exists and
 * throws with its resource name if it does not.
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

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  public FragmentBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root gets layout params for parent but is returned
    // detached.
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // Casting assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentBaseBinding((ConstraintLayout) rootView, contentContainer);
    }
    // Converts the ID to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
