/*
 * Holds the views of the dialog_list layout: a title, a divider, a RecyclerView and an inner
 * ConstraintLayout, plus the root. Callers inflate through either inflate overload or call bind on
 * an existing tree. bind looks up the four children by id and returns the binding only if all are
 * present.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by id within rootView's tree, unlike root, which is rootView itself cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  public DialogListBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout constraint,
      @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.root = root;
    this.constraint = constraint;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's top view, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is ever
    // reported.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if rootView is not a
      // ConstraintLayout.
      return new DialogListBinding((ConstraintLayout) rootView, constraint, divider, recyclerView,
          tvTitle);
    }
    // Example: a tree lacking only tvTitle leaves id at R.id.tvTitle, whose full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
