/*
 * Gives typed, non-null references to the children of the layout_item_switch layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by ID
 * and throws if one is absent. The itemSwitch field is the root itself rather than a separate
 * lookup, so it and rootView are always the same object.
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
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutItemSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideView1;

  @NonNull
  public final ImageView imageViewSwitch;

  @NonNull
  public final ConstraintLayout itemSwitch;

  @NonNull
  public final TextView textView;

  public LayoutItemSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull View guideView1,
      @NonNull ImageView imageViewSwitch, @NonNull ConstraintLayout itemSwitch,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.guideView1 = guideView1;
    this.imageViewSwitch = imageViewSwitch;
    this.itemSwitch = itemSwitch;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from XML get no LayoutParams until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. A non-null
    // parent still lets it build matching LayoutParams. When attachToParent is true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.layout_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view, and later
    // views are never checked.
    missingId: {
      id = R.id.guideView1;
      View guideView1 = rootView.findViewById(id);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.imageViewSwitch;
      ImageView imageViewSwitch = rootView.findViewById(id);
      if (imageViewSwitch == null) {
        break missingId;
      }

      // The inflated root doubles as itemSwitch; this cast throws ClassCastException if that root
      // is not a ConstraintLayout.
      ConstraintLayout itemSwitch = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutItemSwitchBinding((ConstraintLayout) rootView, guideView1, imageViewSwitch,
          itemSwitch, textView);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
