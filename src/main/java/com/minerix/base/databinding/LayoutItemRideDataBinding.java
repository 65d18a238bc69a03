/*
 * Exposes one image view and the two text views textViewTitle and textViewValue of
 * layout_item_ride_data, with a CardView as the root. Inflation and binding follow one path:
 * inflate builds the tree, bind looks up imageView, textViewTitle and textViewValue in that order,
 * and the binding exists only when all three are found.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutItemRideDataBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  /**
   * The parameter order must match the order bind passes the found views in; swapping the two
   * TextView arguments would compile but bind title and value the wrong way round.
   */
  public LayoutItemRideDataBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView textViewTitle, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRideDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRideDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is a separate step
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_ride_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRideDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run in a fixed order, so with both text views absent only textViewTitle is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      // The root must be a CardView; a different root type makes this cast throw
      // ClassCastException.
      return new LayoutItemRideDataBinding((CardView) rootView, imageView, textViewTitle,
          textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved from the failing id rather than the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
