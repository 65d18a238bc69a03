/*
 * Holds typed references to the views of the dialog_edit layout, so callers reach them without
 * repeated id lookups. Both inflate overloads turn the layout into a view tree and hand its top
 * view to bind. bind finds each required child by id and passes them all to the constructor, and
 * it can also wrap a tree inflated elsewhere. Every field is final and assigned once, so the
 * instance reflects the tree given to bind.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final View editUnderline;

  @NonNull
  public final View guideViewA;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View verticalLine;

  public DialogEditBinding(@NonNull ConstraintLayout root, @NonNull EditText editContent,
      @NonNull View editUnderline, @NonNull View guideViewA, @NonNull View horizontalLine,
      @NonNull TextView textViewLeft, @NonNull TextView textViewRight,
      @NonNull TextView textViewTitle, @NonNull View verticalLine) {
    this.root = root;
    this.editContent = editContent;
    this.editUnderline = editUnderline;
    this.guideViewA = guideViewA;
    this.horizontalLine = horizontalLine;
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
   * Inflates with no parent, so no container supplies layout params and the view is left
   * unattached.
   */
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own top view rather than parent,
    // which then only supplies layout params; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.editContent;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.editUnderline;
      View editUnderline = rootView.findViewById(id);
      if (editUnderline == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups succeed; the cast needs rootView itself to be a
      // ConstraintLayout.
      return new DialogEditBinding((ConstraintLayout) rootView, editContent, editUnderline,
          guideViewA, horizontalLine, textViewLeft, textViewRight, textViewTitle, verticalLine);
    }
    // Example: with editContent found and editUnderline missing, id stays at R.id.editUnderline,
    // and the message ends with that id's full name in package:id/editUnderline form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
