/*
 * Gives typed references to the views of layout_share_qr: two images, three texts and an inner
 * ConstraintLayout under a ConstraintLayout root. The inflate overloads create the tree, attach it
 * only on request and hand it to bind. bind finds the six children by id and builds the binding,
 * or throws naming the first missing id.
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

import com.minerix.base.R;

public final class LayoutShareQrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivQr;

  /**
   * Found by its own id inside the root, unlike root, which is the view handed to bind.
   */
  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDevSN;

  @NonNull
  public final TextView tvTip;

  public LayoutShareQrBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivQr, @NonNull ConstraintLayout topPanel, @NonNull TextView tvAppName,
      @NonNull TextView tvDevSN, @NonNull TextView tvTip) {
    this.root = root;
    this.ivAppIcon = ivAppIcon;
    this.ivQr = ivQr;
    this.topPanel = topPanel;
    this.tvAppName = tvAppName;
    this.tvDevSN = tvDevSN;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so bind runs on the layout's own root. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareQrBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      // Example: if ivAppIcon and ivQr are found but this lookup returns null, id stays
      // R.id.topPanel and the thrown message names that entry.
      id = R.id.topPanel;
      ConstraintLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDevSN;
      TextView tvDevSN = rootView.findViewById(id);
      if (tvDevSN == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutShareQrBinding((ConstraintLayout) rootView, ivAppIcon, ivQr, topPanel,
          tvAppName, tvDevSN, tvTip);
    }
    // Runs only after a break; getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
