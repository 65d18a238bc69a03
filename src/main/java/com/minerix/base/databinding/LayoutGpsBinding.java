/*
 * Binds the views of layout_gps, whose root is typed as a plain View and which is inflated
 * straight into a required parent. inflate adds the layout's content to parent and then binds
 * against parent itself, so rootView is the caller's ViewGroup and lookups search its whole
 * subtree. bind resolves five IDs and throws a NullPointerException naming the first one not
 * found.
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

public final class LayoutGpsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View guideA;

  @NonNull
  public final ImageView imageViewGps;

  @NonNull
  public final TextView textViewGps;

  @NonNull
  public final TextView textViewSatellite;

  @NonNull
  public final View viewLeftTopBg;

  public LayoutGpsBinding(@NonNull View rootView, @NonNull View guideA,
      @NonNull ImageView imageViewGps, @NonNull TextView textViewGps,
      @NonNull TextView textViewSatellite, @NonNull View viewLeftTopBg) {
    this.rootView = rootView;
    this.guideA = guideA;
    this.imageViewGps = imageViewGps;
    this.textViewGps = textViewGps;
    this.textViewSatellite = textViewSatellite;
    this.viewLeftTopBg = viewLeftTopBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the annotation is not enforced at run time. A null
    // parent fails here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent, so its result is
    // not kept. Binding against parent makes getRoot return the caller's ViewGroup, not a view
    // created by this layout.
    inflater.inflate(R.layout.layout_gps, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGpsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because rootView is the whole parent, findViewById returns the first view with this ID
      // anywhere in that subtree, which may lie outside the content just inflated.
      id = R.id.guideA;
      View guideA = rootView.findViewById(id);
      if (guideA == null) {
        break missingId;
      }

      id = R.id.imageViewGps;
      ImageView imageViewGps = rootView.findViewById(id);
      if (imageViewGps == null) {
        break missingId;
      }

      id = R.id.textViewGps;
      TextView textViewGps = rootView.findViewById(id);
      if (textViewGps == null) {
        break missingId;
      }

      id = R.id.textViewSatellite;
      TextView textViewSatellite = rootView.findViewById(id);
      if (textViewSatellite == null) {
        break missingId;
      }

      id = R.id.viewLeftTopBg;
      View viewLeftTopBg = rootView.findViewById(id);
      if (viewLeftTopBg == null) {
        break missingId;
      }

      // rootView is passed uncast, because the parent may be any View type.
      return new LayoutGpsBinding(rootView, guideA, imageViewGps, textViewGps, textViewSatellite,
          viewLeftTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
