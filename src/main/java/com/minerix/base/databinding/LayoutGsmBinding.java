/*
 * Binds the GSM ImageView, TextView and the viewRightTopBg View of layout_gsm. Like the GPS layout
 * above, it is inflated directly into a required parent and bound against that parent. bind looks
 * up three IDs in order and throws on the first one missing.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class LayoutGsmBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageViewGsm;

  @NonNull
  public final TextView textViewGsm;

  @NonNull
  public final View viewRightTopBg;

  public LayoutGsmBinding(@NonNull View rootView, @NonNull ImageView imageViewGsm,
      @NonNull TextView textViewGsm, @NonNull View viewRightTopBg) {
    this.rootView = rootView;
    this.imageViewGsm = imageViewGsm;
    this.textViewGsm = textViewGsm;
    this.viewRightTopBg = viewRightTopBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGsmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but callers are not checked at run time, so this
    // explicit check turns a null parent into an immediate NullPointerException with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call adds the inflated content to parent. The same parent is then passed to bind, so
    // rootView and getRoot refer to the caller's container.
    inflater.inflate(R.layout.layout_gsm, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGsmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the whole parent subtree, so any earlier view there with the same ID would
      // be returned first.
      id = R.id.imageViewGsm;
      ImageView imageViewGsm = rootView.findViewById(id);
      if (imageViewGsm == null) {
        break missingId;
      }

      id = R.id.textViewGsm;
      TextView textViewGsm = rootView.findViewById(id);
      if (textViewGsm == null) {
        break missingId;
      }

      id = R.id.viewRightTopBg;
      View viewRightTopBg = rootView.findViewById(id);
      if (viewRightTopBg == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new LayoutGsmBinding(rootView, imageViewGsm, textViewGsm, viewRightTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
