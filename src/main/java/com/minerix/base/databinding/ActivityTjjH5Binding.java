/*
 * Gives typed access to the views of the activity_tjj_h5 layout: a reload Button, an ImageView, a
 * nested ConstraintLayout with id layoutError, and a WebView. The inflate overloads build the tree
 * detached, attach it by hand when asked, and pass the root to bind. bind resolves the four
 * children in a fixed order and builds the binding only when all are found. The first absent child
 * ends the search and is named in a NullPointerException.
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

public final class ActivityTjjH5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final WebView webView;

  public ActivityTjjH5Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnReload,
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
  public static ActivityTjjH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTjjH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tjj_h5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTjjH5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for errors: with both imageView and webView absent, the search stops at
      // imageView and only that id is reported.
      id = R.id.btnReload;
      Button btnReload = (Button) rootView.findViewById(id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // If this id belongs to a view of another class, the cast throws ClassCastException before
      // the null check is reached.
      ConstraintLayout layoutError = (ConstraintLayout) rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTjjH5Binding((ConstraintLayout) rootView, btnReload, imageView,
          layoutError, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
