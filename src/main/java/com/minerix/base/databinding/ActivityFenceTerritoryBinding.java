/*
 * Binds the activity_fence_territory layout, a ConstraintLayout root with a city panel, city tip
 * and description texts, a fence-type label with an in/out pair, a more image, three line views,
 * and save and cancel buttons. A caller gets an instance from inflate, which inflates the layout
 * without attaching it through the inflater and then calls bind, or calls bind directly on an
 * existing tree. bind resolves 12 ids in order and throws on the first one that is absent, so a
 * binding returned by bind has every field set.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.view.IconTextView;
import com.minerix.base.R;

public final class ActivityFenceTerritoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final View cityPanel;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView tvCityDes;

  @NonNull
  public final TextView tvCityTip;

  @NonNull
  public final TextView tvFenceType;

  @NonNull
  public final IconTextView typeIn;

  @NonNull
  public final IconTextView typeOut;

  /**
   * Stores each argument as given, with no null or type checks. Callers other than bind must pass
   * the views in this exact order.
   */
  public ActivityFenceTerritoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull View cityPanel, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull ImageView more, @NonNull TextView tvCityDes, @NonNull TextView tvCityTip,
      @NonNull TextView tvFenceType, @NonNull IconTextView typeIn, @NonNull IconTextView typeOut) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cityPanel = cityPanel;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.more = more;
    this.tvCityDes = tvCityDes;
    this.tvCityTip = tvCityTip;
    this.tvFenceType = tvFenceType;
    this.typeIn = typeIn;
    this.typeOut = typeOut;
  }

  /**
   * Returns the ConstraintLayout root, typed more narrowly than the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenceTerritoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenceTerritoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. A non-null parent
    // only supplies that root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_fence_territory, parent, false);
    // attachToParent set to true with a null parent fails at this addView call, before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenceTerritoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup breaks out of the block with id still set to that view's id. For example, if
    // more is missing, the message names R.id.more, and tvCityDes and the later views are never
    // looked up.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cityPanel;
      View cityPanel = rootView.findViewById(id);
      if (cityPanel == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tvCityDes;
      TextView tvCityDes = rootView.findViewById(id);
      if (tvCityDes == null) {
        break missingId;
      }

      id = R.id.tvCityTip;
      TextView tvCityTip = rootView.findViewById(id);
      if (tvCityTip == null) {
        break missingId;
      }

      id = R.id.tvFenceType;
      TextView tvFenceType = rootView.findViewById(id);
      if (tvFenceType == null) {
        break missingId;
      }

      id = R.id.typeIn;
      IconTextView typeIn = rootView.findViewById(id);
      if (typeIn == null) {
        break missingId;
      }

      id = R.id.typeOut;
      IconTextView typeOut = rootView.findViewById(id);
      if (typeOut == null) {
        break missingId;
      }

      // Reached only after all 12 lookups succeeded. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new ActivityFenceTerritoryBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          cityPanel, line1, line2, line3, more, tvCityDes, tvCityTip, tvFenceType, typeIn,
          typeOut);
    }
    // Resolves the numeric id to its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
