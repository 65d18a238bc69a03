/*
 * Holds the two views of the dialog_go_to_map layout, a RecyclerView and a cancel text view, under
 * its ConstraintLayout root. inflate builds the tree and calls bind, which finds each view by id
 * and throws if either is absent.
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

public final class DialogGoToMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textVCancel;

  public DialogGoToMapBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView textVCancel) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.textVCancel = textVCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGoToMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the view is added to it after
   * inflating without attaching.
   */
  @NonNull
  public static DialogGoToMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_go_to_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoToMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked second, so if both views are missing only recyclerView's id is reported.
      id = R.id.textVCancel;
      TextView textVCancel = rootView.findViewById(id);
      if (textVCancel == null) {
        break missingId;
      }

      return new DialogGoToMapBinding((ConstraintLayout) rootView, recyclerView, textVCancel);
    }
    // id still holds the failed lookup, for example R.id.textVCancel when only the cancel view is
    // absent, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
