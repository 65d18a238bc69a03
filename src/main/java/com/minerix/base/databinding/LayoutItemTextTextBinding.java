/*
 * Binds the layout_item_text_text layout to final fields: an editable field and three text views
 * under a ConstraintLayout. Inflating goes through the three-argument inflate into bind. bind
 * checks editText, textView1, textView2 and textView3 in that order and throws a
 * NullPointerException naming the first one not found.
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

public final class LayoutItemTextTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed EditText, so if the layout declares this ID on a plain TextView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public LayoutItemTextTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTextTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTextTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the explicit addView below is the only attach
    // path. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_text_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTextTextBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById, so a break leaves it holding the ID of the view
    // that came back null.
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new LayoutItemTextTextBinding((ConstraintLayout) rootView, editText, textView1,
          textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
