/*
 * Binds the center-fence settings layout, whose root is a LinearLayout, to typed references for a
 * map view, a seek bar, a save button, five image views, two text views and a plain view. inflate
 * builds the view tree and hands it to bind. bind resolves the eleven children by id in
 * declaration order and either constructs the binding or throws for the first one it cannot find.
 * Fields are final and set once per binding.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

public final class ActivityCenterFenceSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names match the ids that bind looks up, including the capitalized TextureMapV and
   * ViewCenter, which are used exactly as they stand.
   */
  @NonNull
  public final TextureMapView TextureMapV;

  @NonNull
  public final View ViewCenter;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imageVAdd;

  @NonNull
  public final ImageView imageVCenter;

  @NonNull
  public final ImageView imageVPhoneLocation;

  @NonNull
  public final ImageView imageVSubtract;

  @NonNull
  public final ImageView imageVVehicleLocation;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textV0;

  @NonNull
  public final TextView textV1;

  /**
   * Assigns each argument without any null or type checks; bind is the path that establishes those
   * guarantees.
   */
  public ActivityCenterFenceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextureMapView TextureMapV, @NonNull View ViewCenter, @NonNull Button btnSave,
      @NonNull ImageView imageVAdd, @NonNull ImageView imageVCenter,
      @NonNull ImageView imageVPhoneLocation, @NonNull ImageView imageVSubtract,
      @NonNull ImageView imageVVehicleLocation, @NonNull SeekBar seekBar, @NonNull TextView textV0,
      @NonNull TextView textV1) {
    this.rootView = rootView;
    this.TextureMapV = TextureMapV;
    this.ViewCenter = ViewCenter;
    this.btnSave = btnSave;
    this.imageVAdd = imageVAdd;
    this.imageVCenter = imageVCenter;
    this.imageVPhoneLocation = imageVPhoneLocation;
    this.imageVSubtract = imageVSubtract;
    this.imageVVehicleLocation = imageVVehicleLocation;
    this.seekBar = seekBar;
    this.textV0 = textV0;
    this.textV1 = textV1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterFenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterFenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, and the parent is used
    // only to produce layout params.
    View root = inflater.inflate(R.layout.activity_center_fence_settings, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterFenceSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Any break leaves this block and reaches the exception below; falling off the end of the
    // block is impossible because it always returns.
    missingId: {
      // Lookups follow this fixed order, and id tracks the current one, so the error always names
      // the earliest absent view.
      id = R.id.TextureMapV;
      TextureMapView TextureMapV = rootView.findViewById(R.id.TextureMapV);
      if (TextureMapV == null) {
        break missingId;
      }

      id = R.id.ViewCenter;
      View ViewCenter = rootView.findViewById(R.id.ViewCenter);
      if (ViewCenter == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imageVAdd;
      ImageView imageVAdd = rootView.findViewById(R.id.imageVAdd);
      if (imageVAdd == null) {
        break missingId;
      }

      id = R.id.imageVCenter;
      ImageView imageVCenter = rootView.findViewById(R.id.imageVCenter);
      if (imageVCenter == null) {
        break missingId;
      }

      id = R.id.imageVPhoneLocation;
      ImageView imageVPhoneLocation = rootView.findViewById(R.id.imageVPhoneLocation);
      if (imageVPhoneLocation == null) {
        break missingId;
      }

      id = R.id.imageVSubtract;
      ImageView imageVSubtract = rootView.findViewById(R.id.imageVSubtract);
      if (imageVSubtract == null) {
        break missingId;
      }

      id = R.id.imageVVehicleLocation;
      ImageView imageVVehicleLocation = rootView.findViewById(R.id.imageVVehicleLocation);
      if (imageVVehicleLocation == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // If the view under this id is not a SeekBar, the assignment throws ClassCastException
      // instead of taking the missing-view path, which handles only null.
      SeekBar seekBar = rootView.findViewById(R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textV0;
      TextView textV0 = rootView.findViewById(R.id.textV0);
      if (textV0 == null) {
        break missingId;
      }

      id = R.id.textV1;
      TextView textV1 = rootView.findViewById(R.id.textV1);
      if (textV1 == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; otherwise this cast throws ClassCastException
      // after all eleven lookups have passed.
      return new ActivityCenterFenceSettingsBinding((LinearLayout) rootView, TextureMapV, ViewCenter,
          btnSave, imageVAdd, imageVCenter, imageVPhoneLocation, imageVSubtract, imageVVehicleLocation,
          seekBar, textV0, textV1);
    }
    // Example: if only textV1 is missing, the ten earlier lookups still run and succeed, then id
    // holds R.id.textV1 and the message ends with id/textV1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
