/*
 * Wraps the inflated branch-detail layout and keeps direct references to its root and twelve
 * required child views. Callers either use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated view straight to bind. bind looks up each child by id in a
 * fixed order. It builds the binding only when every lookup succeeds, and otherwise throws an
 * exception naming the first id it could not find. All fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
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
import com.valratix.lib.view.IconTextView;
import com.valratix.lib.view.RatingBar;
import com.minerix.base.R;

public final class ActivityBranchDetailBinding implements ViewBinding {
  /**
   * The layout's top view, stored from the view given to bind after a cast, so the layout's root
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView btnCallTel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final IconTextView btnNavi;

  @NonNull
  public final IconTextView btnOnRepairs;

  @NonNull
  public final ConstraintLayout itemInfoPanel;

  @NonNull
  public final View line;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final IconTextView tvAddDes;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvDistanceDes;

  @NonNull
  public final IconTextView tvTel;

  /**
   * Stores each view exactly as given and checks none of them; only bind guarantees that every
   * argument is non-null.
   */
  public ActivityBranchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView btnCallTel, @NonNull ImageView btnClose, @NonNull IconTextView btnNavi,
      @NonNull IconTextView btnOnRepairs, @NonNull ConstraintLayout itemInfoPanel,
      @NonNull View line, @NonNull TextureMapView mapView, @NonNull RatingBar ratingBar,
      @NonNull IconTextView tvAddDes, @NonNull TextView tvBranchName,
      @NonNull TextView tvDistanceDes, @NonNull IconTextView tvTel) {
    this.rootView = rootView;
    this.btnCallTel = btnCallTel;
    this.btnClose = btnClose;
    this.btnNavi = btnNavi;
    this.btnOnRepairs = btnOnRepairs;
    this.itemInfoPanel = itemInfoPanel;
    this.line = line;
    this.mapView = mapView;
    this.ratingBar = ratingBar;
    this.tvAddDes = tvAddDes;
    this.tvBranchName = tvBranchName;
    this.tvDistanceDes = tvDistanceDes;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as its ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityBranchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params,
    // while the call still returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_branch_detail, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException, so
    // callers that attach must also supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBranchDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it; reaching
    // the return inside means all twelve views were found.
    missingId: {
      // id is reassigned before each lookup, and the lookups run in this order, so only the first
      // absent view is reported even when several are missing.
      id = R.id.btnCallTel;
      IconTextView btnCallTel = rootView.findViewById(R.id.btnCallTel);
      if (btnCallTel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNavi;
      IconTextView btnNavi = rootView.findViewById(R.id.btnNavi);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.btnOnRepairs;
      IconTextView btnOnRepairs = rootView.findViewById(R.id.btnOnRepairs);
      if (btnOnRepairs == null) {
        break missingId;
      }

      id = R.id.itemInfoPanel;
      ConstraintLayout itemInfoPanel = rootView.findViewById(R.id.itemInfoPanel);
      if (itemInfoPanel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = rootView.findViewById(R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvAddDes;
      IconTextView tvAddDes = rootView.findViewById(R.id.tvAddDes);
      if (tvAddDes == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(R.id.tvBranchName);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvDistanceDes;
      TextView tvDistanceDes = rootView.findViewById(R.id.tvDistanceDes);
      if (tvDistanceDes == null) {
        break missingId;
      }

      id = R.id.tvTel;
      IconTextView tvTel = rootView.findViewById(R.id.tvTel);
      if (tvTel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even
      // after every child lookup has succeeded.
      return new ActivityBranchDetailBinding((ConstraintLayout) rootView, btnCallTel, btnClose,
          btnNavi, btnOnRepairs, itemInfoPanel, line, mapView, ratingBar, tvAddDes, tvBranchName,
          tvDistanceDes, tvTel);
    }
    // Example: if btnCallTel is found but btnClose is not, id still holds R.id.btnClose, and
    // getResourceName expands it to its full package:id/btnClose form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as an exception instead of a null return, so callers never get a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
