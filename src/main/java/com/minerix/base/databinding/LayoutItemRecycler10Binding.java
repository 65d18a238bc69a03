/*
 * Binds layout_item_recycler10, whose root is a FrameLayout holding one required text view, textV.
 * Either inflate overload produces the tree and passes it to bind, which returns the binding only
 * when textV is found and otherwise throws with that id's resource name.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutItemRecycler10Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textV;

  /**
   * Both references are stored as given; bind is the path that guarantees they are non-null and
   * belong to the same tree.
   */
  public LayoutItemRecycler10Binding(@NonNull FrameLayout rootView, @NonNull TextView textV) {
    this.rootView = rootView;
    this.textV = textV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRecycler10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRecycler10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through the addView call below, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_recycler10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRecycler10Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.textV;
      TextView textV = rootView.findViewById(id);
      if (textV == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this cast requires a FrameLayout root; any other
      // root type throws ClassCastException.
      return new LayoutItemRecycler10Binding((FrameLayout) rootView, textV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
