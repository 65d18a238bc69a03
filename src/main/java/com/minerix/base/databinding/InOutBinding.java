/*
 * Binds the in/out layout, a LinearLayout root holding two ImageViews. bind finds them under the
 * layout IDs imageVIn and imageVOut and stores them as imageIn and imageOut. It throws, naming the
 * first ID not found.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class InOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageIn;

  @NonNull
  public final ImageView imageOut;

  public InOutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIn,
      @NonNull ImageView imageOut) {
    this.rootView = rootView;
    this.imageIn = imageIn;
    this.imageOut = imageOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes layout params here. Adding the view happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.in_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InOutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if imageVOut is absent after imageVIn was found, the
    // exception names imageVOut.
    missingId: {
      id = R.id.imageVIn;
      ImageView imageIn = (ImageView) rootView.findViewById(id);
      if (imageIn == null) {
        break missingId;
      }

      id = R.id.imageVOut;
      ImageView imageOut = (ImageView) rootView.findViewById(id);
      if (imageOut == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new InOutBinding((LinearLayout) rootView, imageIn, imageOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
