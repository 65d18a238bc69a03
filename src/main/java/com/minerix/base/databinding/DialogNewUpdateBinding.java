/*
 * Binds the views of the dialog_new_update layout to typed final fields, so callers reach each
 * view without a lookup of their own. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind finds every child by ID and throws at the first one that is
 * absent; if all are present, it passes them to the constructor. Each field is set once in the
 * constructor, and the binding keeps nothing beyond these references. Callers place getRoot in the
 * dialog or container.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.utils.app.ui.AutoSizeTextView;
import com.minerix.base.R;
import com.xt.common.view.circleprogress.CircleProgressView;

public final class DialogNewUpdateBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to ConstraintLayout, so a layout whose top view is another
   * type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to every view it references by
   * ID.
   */
  @NonNull
  public final Group group;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing; it is kept here so
   * callers can move it at runtime.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageViewTop;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewProgress;

  /**
   * Typed as AutoSizeTextView rather than TextView, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final AutoSizeTextView textViewRight;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUpdate;

  /**
   * Stores the references as given, with no checks of its own; bind is the path that confirms each
   * one exists before calling this.
   */
  public DialogNewUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView imageViewTop,
      @NonNull View lineHorizontal, @NonNull View lineVertical,
      @NonNull CircleProgressView progressView, @NonNull TextView textViewContent,
      @NonNull TextView textViewLeft, @NonNull TextView textViewProgress,
      @NonNull AutoSizeTextView textViewRight, @NonNull TextView textViewTitle,
      @NonNull TextView textViewUpdate) {
    this.rootView = rootView;
    this.group = group;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageViewTop = imageViewTop;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.progressView = progressView;
    this.textViewContent = textViewContent;
    this.textViewLeft = textViewLeft;
    this.textViewProgress = textViewProgress;
    this.textViewRight = textViewRight;
    this.textViewTitle = textViewTitle;
    this.textViewUpdate = textViewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // but keeps the view detached. Attaching by hand below means the result is always the inflated
    // root, never the parent.
    View root = inflater.inflate(R.layout.dialog_new_update, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // In this labelled block, a failed lookup breaks out while id still holds that view's ID; only
    // the path where every lookup succeeds returns from inside.
    missingId: {
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageViewTop;
      ImageView imageViewTop = rootView.findViewById(id);
      if (imageViewTop == null) {
        break missingId;
      }

      id = R.id.lineHorizontal;
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.lineVertical;
      View lineVertical = rootView.findViewById(id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircleProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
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

      id = R.id.textViewProgress;
      TextView textViewProgress = rootView.findViewById(id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.textViewRight;
      AutoSizeTextView textViewRight = rootView.findViewById(id);
      if (textViewRight == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUpdate;
      TextView textViewUpdate = rootView.findViewById(id);
      if (textViewUpdate == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The cast assumes the layout's
      // top view is a ConstraintLayout.
      return new DialogNewUpdateBinding((ConstraintLayout) rootView, group, guideline, guideline2,
          imageViewTop, lineHorizontal, lineVertical, progressView, textViewContent, textViewLeft,
          textViewProgress, textViewRight, textViewTitle, textViewUpdate);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, so the message
    // names the absent view. It throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
