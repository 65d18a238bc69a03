/*
 * Binds the activity_admin_fenceinfo layout: a LinearLayout root and one RecyclerView. bind finds
 * the list under id fenceInfo_lv and exposes it as fenceInfoList; without that view it throws a
 * NullPointerException naming the id.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityAdminFenceinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id fenceInfo_lv. The field name does not match the id, so search for
   * fenceInfo_lv when editing the layout.
   */
  @NonNull
  public final RecyclerView fenceInfoList;

  public ActivityAdminFenceinfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fenceInfoList) {
    this.rootView = rootView;
    this.fenceInfoList = fenceInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminFenceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminFenceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters at inflation; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_admin_fenceinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminFenceinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fenceInfo_lv;
      RecyclerView fenceInfoList = rootView.findViewById(id);
      if (fenceInfoList == null) {
        break missingId;
      }

      return new ActivityAdminFenceinfoBinding((LinearLayout) rootView, fenceInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
