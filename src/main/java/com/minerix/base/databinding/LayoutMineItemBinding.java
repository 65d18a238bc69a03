/*
 * Binds the layout_mine_item layout: a ConstraintLayout root holding a Barrier, an indicator
 * image, a MySwitchCompat, an IconTextView and a value text view. Inflation leads to bind, which
 * resolves each child by ID in that order and builds the binding only when all five are present.
 * Each lookup is typed by its assignment, so a view whose class does not match its field type
 * makes bind throw ClassCastException.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.view.IconTextView;
import com.minerix.app.ui.MySwitchCompat;
import com.minerix.base.R;

public final class LayoutMineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier extends View, which is why findViewById can locate it by ID like the other children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivIndicate;

  @NonNull
  public final MySwitchCompat switchStatus;

  @NonNull
  public final IconTextView tvTitleDes;

  @NonNull
  public final TextView tvValueDes;

  public LayoutMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivIndicate, @NonNull MySwitchCompat switchStatus,
      @NonNull IconTextView tvTitleDes, @NonNull TextView tvValueDes) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivIndicate = ivIndicate;
    this.switchStatus = switchStatus;
    this.tvTitleDes = tvTitleDes;
    this.tvValueDes = tvValueDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below runs only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id at the first missing view and skips
    // the rest.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivIndicate;
      ImageView ivIndicate = rootView.findViewById(id);
      if (ivIndicate == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      MySwitchCompat switchStatus = rootView.findViewById(id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tvTitleDes;
      IconTextView tvTitleDes = rootView.findViewById(id);
      if (tvTitleDes == null) {
        break missingId;
      }

      id = R.id.tvValueDes;
      TextView tvValueDes = rootView.findViewById(id);
      if (tvValueDes == null) {
        break missingId;
      }

      return new LayoutMineItemBinding((ConstraintLayout) rootView, barrier, ivIndicate,
          switchStatus, tvTitleDes, tvValueDes);
    }
    // The message carries the resource name of the missing ID, for example one ending in
    // id/switchStatus when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
