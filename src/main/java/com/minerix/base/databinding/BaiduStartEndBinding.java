/*
 * Holds the views of the baidu_start_end layout: a RelativeLayout root with an ImageView and a
 * TextView found by id. inflate reads the layout and calls bind. bind resolves the image, then the
 * text, and returns the holder only when both exist. Otherwise it throws naming the first id not
 * found.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class BaiduStartEndBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView baiduStartEndIv;

  @NonNull
  public final TextView baiduStartEndTv;

  public BaiduStartEndBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView baiduStartEndIv, @NonNull TextView baiduStartEndTv) {
    this.rootView = rootView;
    this.baiduStartEndIv = baiduStartEndIv;
    this.baiduStartEndTv = baiduStartEndTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes it return the new view. A null parent is then allowed
    // unless attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.baidu_start_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduStartEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is resolved first. If both views are absent, the error names baidu_start_end_iv.
      id = R.id.baidu_start_end_iv;
      ImageView baiduStartEndIv = (ImageView) rootView.findViewById(id);
      if (baiduStartEndIv == null) {
        break missingId;
      }

      id = R.id.baidu_start_end_tv;
      TextView baiduStartEndTv = (TextView) rootView.findViewById(id);
      if (baiduStartEndTv == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new BaiduStartEndBinding((RelativeLayout) rootView, baiduStartEndIv, baiduStartEndTv);
    }
    // Only reached by break. getResourceName turns the failing int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
