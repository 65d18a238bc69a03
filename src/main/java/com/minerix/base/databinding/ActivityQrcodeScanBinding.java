/*
 * Binds activity_qrcode_scan to typed fields: a LinearLayout root with a ScanBoxView, two
 * ImageViews and a FrameLayout container. inflate creates the tree and calls bind, which finds
 * each child by ID. The binding is built only if all four exist; otherwise bind throws a
 * NullPointerException naming the missing ID.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;
import com.xt.common.view.ScanBoxView;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScanBoxView scanBoxView;

  /**
   * Bound from the ID scan_btn_goToAlbum, whose underscored name maps to this camel-case field.
   */
  @NonNull
  public final ImageView scanBtnGoToAlbum;

  @NonNull
  public final ImageView scanBtnSwitchLight;

  @NonNull
  public final FrameLayout scanContainer;

  public ActivityQrcodeScanBinding(@NonNull LinearLayout root, @NonNull ScanBoxView scanBoxView,
      @NonNull ImageView scanBtnGoToAlbum, @NonNull ImageView scanBtnSwitchLight,
      @NonNull FrameLayout scanContainer) {
    this.root = root;
    this.scanBoxView = scanBoxView;
    this.scanBtnGoToAlbum = scanBtnGoToAlbum;
    this.scanBtnSwitchLight = scanBtnSwitchLight;
    this.scanContainer = scanContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. addView below attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.scanBoxView;
      ScanBoxView scanBoxView = rootView.findViewById(id);
      if (scanBoxView == null) {
        break missingId;
      }

      id = R.id.scan_btn_goToAlbum;
      ImageView scanBtnGoToAlbum = rootView.findViewById(id);
      if (scanBtnGoToAlbum == null) {
        break missingId;
      }

      id = R.id.scan_btn_switchLight;
      ImageView scanBtnSwitchLight = rootView.findViewById(id);
      if (scanBtnSwitchLight == null) {
        break missingId;
      }

      id = R.id.scanContainer;
      FrameLayout scanContainer = rootView.findViewById(id);
      if (scanContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, unlike the ConstraintLayout
      // roots of the navigation, settings and push bindings.
      return new ActivityQrcodeScanBinding((LinearLayout) rootView, scanBoxView, scanBtnGoToAlbum,
          scanBtnSwitchLight, scanContainer);
    }
    // id holds the last ID tried. For example, if scan_btn_switchLight is absent the message names
    // it, and scanContainer is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
