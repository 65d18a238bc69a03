/*
 * Binds the fragment_discover layout to final fields: a ConstraintLayout root, a Button, an
 * ImageView, a nested ConstraintLayout and a WebView. inflate builds the tree and passes its root
 * to bind. bind looks up btnReload, imageView, layoutError and webView in that order and throws at
 * the first one absent.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView imageView;

  /**
   * A ConstraintLayout inside the root, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final WebView webView;

  public FragmentDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReload,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutError,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.imageView = imageView;
    this.layoutError = layoutError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Building the tree with attachToRoot false gives the root layout params for parent without
    // attaching it.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view for the exception
    // below.
    missingId: {
      id = R.id.btnReload;
      Button btnReload = rootView.findViewById(id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutError;
      ConstraintLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, btnReload, imageView,
          layoutError, webView);
    }
    // The ID is turned into its package:id/name form so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
