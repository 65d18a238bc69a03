/*
 * Holds typed references to the dialog_bottom layout: a ConstraintLayout root, a RecyclerView, a
 * cancel text, a title text and a nested topLayout. Both inflate overloads end in bind. bind
 * resolves the four children in order and returns the holder only if all are present, otherwise it
 * throws naming the missing id.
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

public final class DialogBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textVCancel;

  @NonNull
  public final TextView textViewTitle;

  /**
   * A ConstraintLayout nested under the root, found by id rather than taken from the root.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  public DialogBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textVCancel,
      @NonNull TextView textViewTitle, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textVCancel = textVCancel;
    this.textViewTitle = textViewTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated dialog root itself, so bind receives the right view. The
    // parent still shapes layout params, but addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups decides what is reported. With recyclerView and topLayout both absent,
      // the exception names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textVCancel;
      TextView textVCancel = (TextView) rootView.findViewById(id);
      if (textVCancel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Arguments follow constructor order. textVCancel and textViewTitle are both TextViews, so
      // swapping them would compile but bind the wrong views.
      return new DialogBottomBinding((ConstraintLayout) rootView, recyclerView, textVCancel,
          textViewTitle, topLayout);
    }
    // id still holds the failed lookup here, e.g. com.minerix.base:id/topLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
