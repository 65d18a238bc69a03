/*
 * Holds the views of the dialog_my2button1 layout: title and content text, two bottom text views,
 * horizontal and vertical dividers and a view with id guideViewA. Either inflate overload builds
 * the tree from the layout and hands its top view to bind. bind searches for the seven children by
 * id in a fixed order and passes them with the root to the constructor, or throws for the first
 * one it cannot find. Fields are final, so a binding is tied to the tree it was built from.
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

public final class DialogMy2button1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final View guideViewA;

  @NonNull
  public final TextView textViewBottomLeft;

  @NonNull
  public final TextView textViewBottomRight;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  public DialogMy2button1Binding(@NonNull ConstraintLayout root, @NonNull View dividerH,
      @NonNull View dividerV, @NonNull View guideViewA, @NonNull TextView textViewBottomLeft,
      @NonNull TextView textViewBottomRight, @NonNull TextView textViewContent,
      @NonNull TextView textViewTitle) {
    this.root = root;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.guideViewA = guideViewA;
    this.textViewBottomLeft = textViewBottomLeft;
    this.textViewBottomRight = textViewBottomRight;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMy2button1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMy2button1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating, so the top view comes back instead of parent; parent, when
    // non-null, only informs layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_my2button1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMy2button1Binding bind(@NonNull View rootView) {
    int id;
    // Every null lookup jumps past the return to the throw below, so no partial binding is ever
    // built.
    missingId: {
      id = R.id.dividerH;
      View dividerH = rootView.findViewById(id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.dividerV;
      View dividerV = rootView.findViewById(id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.guideViewA;
      View guideViewA = rootView.findViewById(id);
      if (guideViewA == null) {
        break missingId;
      }

      id = R.id.textViewBottomLeft;
      TextView textViewBottomLeft = rootView.findViewById(id);
      if (textViewBottomLeft == null) {
        break missingId;
      }

      id = R.id.textViewBottomRight;
      TextView textViewBottomRight = rootView.findViewById(id);
      if (textViewBottomRight == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is cast, not searched, so it must itself be a ConstraintLayout.
      return new DialogMy2button1Binding((ConstraintLayout) rootView, dividerH, dividerV,
          guideViewA, textViewBottomLeft, textViewBottomRight, textViewContent, textViewTitle);
    }
    // Example: if dividerV is absent, id is R.id.dividerV and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
