/*
 * Collects the eight views of the layout_item_text_text2 layout: the ConstraintLayout root, a
 * plain View, an image and five text views. Callers get an instance from either inflate overload
 * or from bind on an existing view, and all three paths end in bind. bind resolves the seven
 * children by ID in declaration order and builds the binding only when every one of them is
 * present.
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

public final class LayoutItemTextText2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View guideViewA;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final TextView textViewNewVersion;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  @NonNull
  public final TextView textViewValue1;

  @NonNull
  public final TextView tvHsv;

  public LayoutItemTextText2Binding(@NonNull ConstraintLayout rootView, @NonNull View guideViewA,
      @NonNull ImageView imageViewMore, @NonNull TextView textViewNewVersion,
      @NonNull TextView textViewTitle, @NonNull TextView textViewValue,
      @NonNull TextView textViewValue1, @NonNull TextView tvHsv) {
    this.rootView = rootView;
    this.guideViewA = guideViewA;
    this.imageViewMore = imageViewMore;
    this.textViewNewVersion = textViewNewVersion;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
    this.textViewValue1 = textViewValue1;
    this.tvHsv = tvHsv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTextText2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so root-level layout parameters in the XML are not applied
    // until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTextText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView only when asked. A null
    // parent with attachToParent true throws at that addView call.
    View root = inflater.inflate(R.layout.layout_item_text_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTextText2Binding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before its lookup, so breaking out leaves id at the first missing
    // child. For example, if both textViewValue and tvHsv are absent, only textViewValue is
    // reported.
    missingId: {
      id = R.id.guideViewA;
      View guideViewA = rootView.findViewById(id);
      if (guideViewA == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.textViewNewVersion;
      TextView textViewNewVersion = rootView.findViewById(id);
      if (textViewNewVersion == null) {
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

      id = R.id.textViewValue1;
      TextView textViewValue1 = rootView.findViewById(id);
      if (textViewValue1 == null) {
        break missingId;
      }

      id = R.id.tvHsv;
      TextView tvHsv = rootView.findViewById(id);
      if (tvHsv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new LayoutItemTextText2Binding((ConstraintLayout) rootView, guideViewA, imageViewMore,
          textViewNewVersion, textViewTitle, textViewValue, textViewValue1, tvHsv);
    }
    // The message uses the resource entry name, not the raw int, so the failing XML ID is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
