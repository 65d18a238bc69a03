/*
 * Holds typed references to the views of the dialog_firmware_update layout, including a progress
 * bar, two ConstraintLayout groups and a barrier. The inflate overloads build the view tree from
 * the layout and pass its top view to bind. bind looks up all fifteen child views by id in a fixed
 * order and gives them to the constructor, or throws naming the first one absent. Fields are final
 * and set only in the constructor, so the binding never changes after bind returns.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.utils.app.ui.AutoSizeTextView;
import com.minerix.base.R;

public final class DialogFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Barrier, whose position the layout derives from the views it references; it
   * is a layout helper rather than visible content.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageViewTop;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so callers can show or hide those views together through this one field.
   */
  @NonNull
  public final Group leftRightGroup;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final AutoSizeTextView textViewContent;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final AutoSizeTextView textViewRight;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AutoSizeTextView tvContent2;

  @NonNull
  public final TextView tvTip;

  public DialogFirmwareUpdateBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull ImageView imageViewTop, @NonNull Group leftRightGroup,
      @NonNull View lineHorizontal, @NonNull View lineVertical, @NonNull ProgressBar progress,
      @NonNull Group progressGroup, @NonNull TextView progressText,
      @NonNull AutoSizeTextView textViewContent, @NonNull TextView textViewLeft,
      @NonNull TextView textViewOk, @NonNull AutoSizeTextView textViewRight,
      @NonNull TextView textViewTitle, @NonNull AutoSizeTextView tvContent2,
      @NonNull TextView tvTip) {
    this.root = root;
    this.barrier = barrier;
    this.imageViewTop = imageViewTop;
    this.leftRightGroup = leftRightGroup;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.progress = progress;
    this.progressGroup = progressGroup;
    this.progressText = progressText;
    this.textViewContent = textViewContent;
    this.textViewLeft = textViewLeft;
    this.textViewOk = textViewOk;
    this.textViewRight = textViewRight;
    this.textViewTitle = textViewTitle;
    this.tvContent2 = tvContent2;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's top view, while parent, if any, still
    // provides layout params. Attaching is done by hand afterwards, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so that, after a break, it holds the id of the view that
    // was missing.
    int id;
    // Any null result breaks out of this labeled block to the throw below, and only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageViewTop;
      ImageView imageViewTop = rootView.findViewById(id);
      if (imageViewTop == null) {
        break missingId;
      }

      id = R.id.leftRightGroup;
      Group leftRightGroup = rootView.findViewById(id);
      if (leftRightGroup == null) {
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

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      // Assigning findViewById's result to AutoSizeTextView casts it, so a view of another class
      // under this id throws ClassCastException here instead of breaking out; textViewRight and
      // tvContent2 are cast the same way.
      AutoSizeTextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewLeft;
      TextView textViewLeft = rootView.findViewById(id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = rootView.findViewById(id);
      if (textViewOk == null) {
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

      id = R.id.tvContent2;
      AutoSizeTextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast succeeds only if the view handed to bind is a ConstraintLayout.
      return new DialogFirmwareUpdateBinding((ConstraintLayout) rootView, barrier, imageViewTop,
          leftRightGroup, lineHorizontal, lineVertical, progress, progressGroup, progressText,
          textViewContent, textViewLeft, textViewOk, textViewRight, textViewTitle, tvContent2,
          tvTip);
    }
    // Example: with the first fourteen views present and tvTip absent, id is R.id.tvTip, and the
    // message ends with its full resource name, such as package:id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
