/*
 * Binds the activity_automatic_fence_settings layout, a LinearLayout root holding a button, two
 * images, a RecyclerView and a text view. bind finds btnOk, imageVAdd, imageVMinus, recyclerV and
 * textVRadius in that order and stops at the first one missing. It then reports that view's
 * resource name in a NullPointerException.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityAutomaticFenceSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled by an AppCompatButton lookup: the view under btnOk must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView imageVAdd;

  @NonNull
  public final ImageView imageVMinus;

  @NonNull
  public final RecyclerView recyclerV;

  @NonNull
  public final TextView textVRadius;

  /**
   * All five views are stored as final public fields, so one binding refers to one inflated tree
   * for its lifetime.
   */
  public ActivityAutomaticFenceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView imageVAdd, @NonNull ImageView imageVMinus,
      @NonNull RecyclerView recyclerV, @NonNull TextView textVRadius) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imageVAdd = imageVAdd;
    this.imageVMinus = imageVMinus;
    this.recyclerV = recyclerV;
    this.textVRadius = textVRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomaticFenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomaticFenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached. attachToParent true then adds it to parent by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_automatic_fence_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomaticFenceSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With imageVAdd and imageVMinus both missing, id holds imageVAdd at the break, so only the
    // first missing view of the run is reported.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageVAdd;
      ImageView imageVAdd = rootView.findViewById(id);
      if (imageVAdd == null) {
        break missingId;
      }

      id = R.id.imageVMinus;
      ImageView imageVMinus = rootView.findViewById(id);
      if (imageVMinus == null) {
        break missingId;
      }

      id = R.id.recyclerV;
      RecyclerView recyclerV = rootView.findViewById(id);
      if (recyclerV == null) {
        break missingId;
      }

      id = R.id.textVRadius;
      TextView textVRadius = rootView.findViewById(id);
      if (textVRadius == null) {
        break missingId;
      }

      return new ActivityAutomaticFenceSettingsBinding((LinearLayout) rootView, btnOk, imageVAdd,
          imageVMinus, recyclerV, textVRadius);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
