/*
 * Binds the dialog_updating layout, made of a ConstraintLayout root and five children, to final
 * fields. inflate builds the tree from that layout and passes its root to bind. bind looks up
 * guideViewV, seekBar and the three text views in that order and throws at the first one missing.
 * Once built, the binding only holds references.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class DialogUpdatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideViewV;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final TextView textViewTitle;

  public DialogUpdatingBinding(@NonNull ConstraintLayout rootView, @NonNull View guideViewV,
      @NonNull SeekBar seekBar, @NonNull TextView textViewContent, @NonNull TextView textViewProgress,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.guideViewV = guideViewV;
    this.seekBar = seekBar;
    this.textViewContent = textViewContent;
    this.textViewProgress = textViewProgress;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only builds layout params for parent; the returned
    // view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_updating, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A lookup that fails breaks out here with id left at that view's ID, which the code after the
    // block reports.
    missingId: {
      id = R.id.guideViewV;
      View guideViewV = rootView.findViewById(id);
      if (guideViewV == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewProgress;
      TextView textViewProgress = rootView.findViewById(id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new DialogUpdatingBinding((ConstraintLayout) rootView, guideViewV, seekBar,
          textViewContent, textViewProgress, textViewTitle);
    }
    // The numeric ID becomes its package:id/name form so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
