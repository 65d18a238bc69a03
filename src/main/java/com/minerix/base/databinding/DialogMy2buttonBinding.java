/*
 * Holds the views of the dialog_my2button layout: title and content text, left and right text
 * views, horizontal and vertical lines and a view with id guideViewA, rooted in a
 * ConstraintLayout. The inflate overloads create that tree and call bind. bind resolves the seven
 * children by id in field order and builds the binding only when all resolve. A missing child ends
 * binding with a NullPointerException that carries its resource name.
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

public final class DialogMy2buttonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View guideViewA;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View verticalLine;

  public DialogMy2buttonBinding(@NonNull ConstraintLayout root, @NonNull View guideViewA,
      @NonNull View horizontalLine, @NonNull TextView textViewContent,
      @NonNull TextView textViewLeft, @NonNull TextView textViewRight,
      @NonNull TextView textViewTitle, @NonNull View verticalLine) {
    this.root = root;
    this.guideViewA = guideViewA;
    this.horizontalLine = horizontalLine;
    this.textViewContent = textViewContent;
    this.textViewLeft = textViewLeft;
    this.textViewRight = textViewRight;
    this.textViewTitle = textViewTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to inflating with a null parent and attachToParent false.
   */
  @NonNull
  public static DialogMy2buttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMy2buttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's top view, which bind needs as rootView; addView
    // then attaches it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_my2button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMy2buttonBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, and is left at the failed id when the block is exited
    // early.
    int id;
    missingId: {
      id = R.id.guideViewA;
      View guideViewA = rootView.findViewById(id);
      if (guideViewA == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewLeft;
      TextView textViewLeft = rootView.findViewById(id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = R.id.textViewRight;
      TextView textViewRight = rootView.findViewById(id);
      if (textViewRight == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast applies to rootView itself, so a tree whose top view is another type fails here
      // with ClassCastException.
      return new DialogMy2buttonBinding((ConstraintLayout) rootView, guideViewA, horizontalLine,
          textViewContent, textViewLeft, textViewRight, textViewTitle, verticalLine);
    }
    // getResourceName turns the int id into its full name, for example package:id/verticalLine
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
