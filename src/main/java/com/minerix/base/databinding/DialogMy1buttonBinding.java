/*
 * Holds the title, content text, OK text view and divider line of the dialog_my1button layout.
 * inflate creates the layout's view tree and calls bind, which checks for each of the four
 * children by id and builds the binding from them and the root. A missing child stops binding with
 * an exception naming it.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class DialogMy1buttonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View viewLine;

  public DialogMy1buttonBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textViewContent, @NonNull TextView textViewOk,
      @NonNull TextView titleTextView, @NonNull View viewLine) {
    this.root = root;
    this.textViewContent = textViewContent;
    this.textViewOk = textViewOk;
    this.titleTextView = titleTextView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for inflating without a parent, so no container supplies layout params and the view
   * is left unattached.
   */
  @NonNull
  public static DialogMy1buttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMy1buttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my1button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMy1buttonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so when a search returns null and breaks out, id
    // identifies that view.
    missingId: {
      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = rootView.findViewById(id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All four views were found; rootView must also be a ConstraintLayout for this cast to
      // succeed.
      return new DialogMy1buttonBinding((ConstraintLayout) rootView, textViewContent, textViewOk,
          titleTextView, viewLine);
    }
    // Example: with titleTextView missing while textViewContent and textViewOk exist,
    // R.id.titleTextView is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
