/*
 * Gives typed access to the views of the layout_branch_item tree: a ConstraintLayout root with a
 * Group, three IconTextViews, a RatingBar and three TextViews. The inflate overloads build the
 * tree and pass its root to bind. bind checks the eight child IDs in order and stops at the first
 * missing one with a NullPointerException naming it; only a full set produces an instance.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.view.IconTextView;
import com.valratix.lib.view.RatingBar;
import com.minerix.base.R;

public final class LayoutBranchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: its visibility is applied to the views it references, so hiding it
   * hides all of them without touching each one.
   */
  @NonNull
  public final Group btnGroup;

  @NonNull
  public final IconTextView btnLocation;

  @NonNull
  public final IconTextView btnRepairs;

  @NonNull
  public final IconTextView btnTel;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvAddDes;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvDistanceDes;

  public LayoutBranchItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group btnGroup,
      @NonNull IconTextView btnLocation, @NonNull IconTextView btnRepairs,
      @NonNull IconTextView btnTel, @NonNull RatingBar ratingBar, @NonNull TextView tvAddDes,
      @NonNull TextView tvBranchName, @NonNull TextView tvDistanceDes) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.btnLocation = btnLocation;
    this.btnRepairs = btnRepairs;
    this.btnTel = btnTel;
    this.ratingBar = ratingBar;
    this.tvAddDes = tvAddDes;
    this.tvBranchName = tvBranchName;
    this.tvDistanceDes = tvDistanceDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBranchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it;
   * inflation itself never attaches, and a parent only supplies layout parameters.
   */
  @NonNull
  public static LayoutBranchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_branch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnGroup through tvDistanceDes in order; for example, a tree with all but ratingBar
   * reports ratingBar, and a missing btnGroup is reported before any other.
   */
  @NonNull
  public static LayoutBranchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGroup;
      Group btnGroup = rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      IconTextView btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnRepairs;
      IconTextView btnRepairs = rootView.findViewById(id);
      if (btnRepairs == null) {
        break missingId;
      }

      id = R.id.btnTel;
      IconTextView btnTel = rootView.findViewById(id);
      if (btnTel == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvAddDes;
      TextView tvAddDes = rootView.findViewById(id);
      if (tvAddDes == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvDistanceDes;
      TextView tvDistanceDes = rootView.findViewById(id);
      if (tvDistanceDes == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise, after all eight lookups succeeded.
      return new LayoutBranchItemBinding((ConstraintLayout) rootView, btnGroup, btnLocation,
          btnRepairs, btnTel, ratingBar, tvAddDes, tvBranchName, tvDistanceDes);
    }
    // id still holds the failed lookup's value here; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
