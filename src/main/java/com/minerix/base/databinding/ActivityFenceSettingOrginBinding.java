/*
 * Binds the activity_fence_setting_orgin layout: a ConstraintLayout root with a TextureMapView, an
 * info panel, a radius seek bar and its labels, name and address fields, an in/out type pair, a
 * status switch, three line views, and save and cancel buttons. inflate inflates the layout and
 * passes the root to bind, which looks up 20 ids in a fixed order. The first absent id stops the
 * lookups and is reported by resource name in a NullPointerException. Otherwise all references go
 * into the binding, so a binding returned by bind holds no null view.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.valratix.lib.view.IconTextView;
import com.minerix.app.ui.MySwitchCompat;
import com.minerix.app.ui.MyView;
import com.minerix.base.R;

public final class ActivityFenceSettingOrginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final View center;

  @NonNull
  public final ConstraintLayout infoPanel;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final MyView myView;

  @NonNull
  public final TextView pointDes;

  @NonNull
  public final AppCompatSeekBar seekBarRadius;

  @NonNull
  public final MySwitchCompat switchStatus;

  @NonNull
  public final IconTextView tvAddress;

  /**
   * The tv prefix suggests a label, but this is an AppCompatEditText, so its text can be edited by
   * the user as well as set in code.
   */
  @NonNull
  public final AppCompatEditText tvFenceName;

  @NonNull
  public final TextView tvFenceType;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvRadiusValue;

  @NonNull
  public final IconTextView typeIn;

  @NonNull
  public final IconTextView typeOut;

  /**
   * Assigns each argument unchanged and performs no checks. bind passes the views in this
   * parameter order, so a new view has to be added to the fields, this list and the call in bind
   * together.
   */
  public ActivityFenceSettingOrginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave, @NonNull View center,
      @NonNull ConstraintLayout infoPanel, @NonNull ImageView ivLocation, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextureMapView mapView,
      @NonNull MyView myView, @NonNull TextView pointDes, @NonNull AppCompatSeekBar seekBarRadius,
      @NonNull MySwitchCompat switchStatus, @NonNull IconTextView tvAddress,
      @NonNull AppCompatEditText tvFenceName, @NonNull TextView tvFenceType,
      @NonNull TextView tvRadius, @NonNull TextView tvRadiusValue, @NonNull IconTextView typeIn,
      @NonNull IconTextView typeOut) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.center = center;
    this.infoPanel = infoPanel;
    this.ivLocation = ivLocation;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mapView = mapView;
    this.myView = myView;
    this.pointDes = pointDes;
    this.seekBarRadius = seekBarRadius;
    this.switchStatus = switchStatus;
    this.tvAddress = tvAddress;
    this.tvFenceName = tvFenceName;
    this.tvFenceType = tvFenceType;
    this.tvRadius = tvRadius;
    this.tvRadiusValue = tvRadiusValue;
    this.typeIn = typeIn;
    this.typeOut = typeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenceSettingOrginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root receives no parent-derived LayoutParams
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenceSettingOrginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent. That root is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.activity_fence_setting_orgin, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenceSettingOrginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block routes every failed lookup to the shared error path. For example, if
    // tvRadius is missing, id was last set to R.id.tvRadius, and the break skips the three later
    // lookups and the return.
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

      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.infoPanel;
      ConstraintLayout infoPanel = rootView.findViewById(id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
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

      id = R.id.mapView;
      TextureMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.myView;
      MyView myView = rootView.findViewById(id);
      if (myView == null) {
        break missingId;
      }

      id = R.id.pointDes;
      TextView pointDes = rootView.findViewById(id);
      if (pointDes == null) {
        break missingId;
      }

      id = R.id.seekBarRadius;
      AppCompatSeekBar seekBarRadius = rootView.findViewById(id);
      if (seekBarRadius == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      MySwitchCompat switchStatus = rootView.findViewById(id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      IconTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvFenceName;
      AppCompatEditText tvFenceName = rootView.findViewById(id);
      if (tvFenceName == null) {
        break missingId;
      }

      id = R.id.tvFenceType;
      TextView tvFenceType = rootView.findViewById(id);
      if (tvFenceType == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      TextView tvRadius = rootView.findViewById(id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tvRadiusValue;
      TextView tvRadiusValue = rootView.findViewById(id);
      if (tvRadiusValue == null) {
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

      // Reached only when all 20 views were found. The cast also requires the root passed to bind
      // to be a ConstraintLayout.
      return new ActivityFenceSettingOrginBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          center, infoPanel, ivLocation, line1, line2, line3, mapView, myView, pointDes,
          seekBarRadius, switchStatus, tvAddress, tvFenceName, tvFenceType, tvRadius, tvRadiusValue,
          typeIn, typeOut);
    }
    // getResourceName returns the full package:type/entry form, so a missing save button is
    // reported with a name ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
