/*
 * Wraps the views of the layout_item_text_text1 layout in final fields: a ConstraintLayout root
 * with two images, a SeekBar and two text views. The inflate overloads create the tree and hand
 * the root to bind. bind finds each child by ID in a fixed order and fails with a
 * NullPointerException naming the first one not found.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutItemTextText1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewSwitch;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  public LayoutItemTextText1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewSwitch,
      @NonNull SeekBar seekBar, @NonNull TextView textViewTitle, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewMore = imageViewMore;
    this.imageViewSwitch = imageViewSwitch;
    this.seekBar = seekBar;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTextText1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller is responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTextText1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches. When attachToParent is true the
    // view is added explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_text_text1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTextText1Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to that lookup's ID,
    // skipping the constructor call. If both seekBar and textViewTitle were absent, only seekBar
    // would be reported.
    missingId: {
      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewSwitch;
      ImageView imageViewSwitch = rootView.findViewById(id);
      if (imageViewSwitch == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = rootView.findViewById(id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new LayoutItemTextText1Binding((ConstraintLayout) rootView, imageViewMore,
          imageViewSwitch, seekBar, textViewTitle, textViewValue);
    }
    // The message uses the ID's package:type/entry name rather than the raw int, so the failing
    // XML ID is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
