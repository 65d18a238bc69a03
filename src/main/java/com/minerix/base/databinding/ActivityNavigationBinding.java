/*
 * Binds the activity_navigation layout to typed fields: a ConstraintLayout root holding a Baidu
 * TextureMapView, a guide view, two ImageViews and two TextViews. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each child by ID and passes them all to the
 * constructor, and callers then reach the views through the final fields or getRoot. Apart from
 * these view references the object keeps no state.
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

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextureMapView bdMapView;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView imageViewMotor;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final TextView textViewAddressMotor;

  @NonNull
  public final TextView textViewAddressUser;

  public ActivityNavigationBinding(@NonNull ConstraintLayout root, @NonNull TextureMapView bdMapView,
      @NonNull View guideView, @NonNull ImageView imageViewMotor, @NonNull ImageView imageViewUser,
      @NonNull TextView textViewAddressMotor, @NonNull TextView textViewAddressUser) {
    this.root = root;
    this.bdMapView = bdMapView;
    this.guideView = guideView;
    this.imageViewMotor = imageViewMotor;
    this.imageViewUser = imageViewUser;
    this.textViewAddressMotor = textViewAddressMotor;
    this.textViewAddressUser = textViewAddressUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout params
    // taken from one, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params can come from it.
    // Attaching is left to the next step, so addView runs at most once.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bdMapView;
      TextureMapView bdMapView = rootView.findViewById(id);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.imageViewMotor;
      ImageView imageViewMotor = rootView.findViewById(id);
      if (imageViewMotor == null) {
        break missingId;
      }

      id = R.id.imageViewUser;
      ImageView imageViewUser = rootView.findViewById(id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.textViewAddressMotor;
      TextView textViewAddressMotor = rootView.findViewById(id);
      if (textViewAddressMotor == null) {
        break missingId;
      }

      id = R.id.textViewAddressUser;
      TextView textViewAddressUser = rootView.findViewById(id);
      if (textViewAddressUser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, bdMapView, guideView,
          imageViewMotor, imageViewUser, textViewAddressMotor, textViewAddressUser);
    }
    // id still holds the ID tried last, whose lookup returned null. For example, a missing
    // guideView ends the block before imageViewMotor is searched, and the message names guideView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
