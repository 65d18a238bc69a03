/*
 * Binds layout_item_switch1, exposing its ConstraintLayout root twice, as rootView and as root,
 * along with guideView1, imageViewSwitch and two text views. Inflation leads to bind, which finds
 * four children by id in order, takes root from the root view itself without a lookup, and returns
 * a binding only when all four lookups succeed.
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

public final class LayoutItemSwitch1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideView1;

  @NonNull
  public final ImageView imageViewSwitch;

  /**
   * Set from the same object as rootView in bind, so root and rootView are one view under two
   * names and changes through either affect the same layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  public LayoutItemSwitch1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View guideView1, @NonNull ImageView imageViewSwitch,
      @NonNull ConstraintLayout root, @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.guideView1 = guideView1;
    this.imageViewSwitch = imageViewSwitch;
    this.root = root;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSwitch1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSwitch1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; a true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_switch1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSwitch1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.guideView1;
      // Typed as plain View, so whatever widget carries this id in the layout is accepted.
      View guideView1 = rootView.findViewById(id);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.imageViewSwitch;
      ImageView imageViewSwitch = rootView.findViewById(id);
      if (imageViewSwitch == null) {
        break missingId;
      }

      // No lookup is made for root: it is the root view itself cast to ConstraintLayout, so it
      // cannot be missing, and id is not updated for it.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // rootView and root are the same instance here, both produced by casting the bound root.
      return new LayoutItemSwitch1Binding((ConstraintLayout) rootView, guideView1, imageViewSwitch,
          root, textView, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first of guideView1, imageViewSwitch, textView and textView1 whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
