/*
 * Holds the two text views textView and textView1 of layout_item_error_code together with their
 * ConstraintLayout root. Inflation always goes through bind, which looks up each child by id in a
 * fixed order and stops at the first one absent, so a binding either has every view or is never
 * created.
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

public final class LayoutItemErrorCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  public LayoutItemErrorCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens on the next line so that bind always
    // receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_item_error_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemErrorCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      return new LayoutItemErrorCodeBinding((ConstraintLayout) rootView, textView, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // example, a layout with textView but no textView1 gets past the first check and reports
    // textView1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
