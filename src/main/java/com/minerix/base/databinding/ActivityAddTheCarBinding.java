/*
 * Binds the activity_add_the_car layout: a root ConstraintLayout with an image, a nested item
 * ConstraintLayout, a RecyclerView and three text views exposed as fields. bind checks seven ids
 * in a fixed order, including setDefaultVehicle, whose view is wrapped with
 * LayoutItemSwitchBinding.bind before the constructor is called. The first id not found stops the
 * checks and is reported by name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityAddTheCarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ConstraintLayout itemCarModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewCarType;

  /**
   * Arguments must arrive in the same order bind gathers them, and bind passes rootView already
   * cast to ConstraintLayout.
   */
  public ActivityAddTheCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMore, @NonNull ConstraintLayout itemCarModel,
      @NonNull RecyclerView recyclerView, @NonNull LayoutItemSwitchBinding setDefaultVehicle,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewCarType) {
    this.rootView = rootView;
    this.imageViewMore = imageViewMore;
    this.itemCarModel = itemCarModel;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewCarType = textViewCarType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTheCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTheCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_the_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTheCarBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. If both textView1 and textView2 were
    // absent, id would still hold textView1 when the break happens, so that name appears in the
    // exception.
    missingId: {
      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.itemCarModel;
      ConstraintLayout itemCarModel = rootView.findViewById(id);
      if (itemCarModel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setDefaultVehicle;
      // Kept as a plain View because it is handed to LayoutItemSwitchBinding.bind rather than cast
      // to a widget type, so only its presence is checked here.
      View setDefaultVehicle = rootView.findViewById(id);
      if (setDefaultVehicle == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind propagates out of this method as is, not
      // through the missingId path, and textView1 and later ids are then never checked.
      LayoutItemSwitchBinding binding_setDefaultVehicle = LayoutItemSwitchBinding.bind(setDefaultVehicle);

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewCarType;
      TextView textViewCarType = rootView.findViewById(id);
      if (textViewCarType == null) {
        break missingId;
      }

      return new ActivityAddTheCarBinding((ConstraintLayout) rootView, imageViewMore, itemCarModel,
          recyclerView, binding_setDefaultVehicle, textView1, textView2, textViewCarType);
    }
    // Reached only after a break; the message is built from the last id assigned, giving the
    // resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
