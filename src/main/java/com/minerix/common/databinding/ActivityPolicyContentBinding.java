/*
 * View binding for the policy content screen. inflate creates the layout, and bind looks up the
 * title bar, content text and web view by id, failing at once if any is absent. The root
 * ConstraintLayout is exposed twice, as rootView and rootLayout, and both refer to the same view.
 */
package com.minerix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.databinding.LayoutTitleBarBinding;
import com.valratix.lib.view.LollipopFixedWebView;
import com.minerix.common.R;

public final class ActivityPolicyContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final LollipopFixedWebView webView;

  public ActivityPolicyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull AppCompatTextView contentText, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root instead of the
    // parent. The root is added by hand afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_policy_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout first, so a root of another type throws ClassCastException
   * before any lookup.
   */
  @NonNull
  public static ActivityPolicyContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id;
    // Lookups run in the order titleBar, tvContent, webView. The first null one skips the return,
    // with id still holding that view's id.
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding titleBarBinding = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvContent;
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPolicyContentBinding((ConstraintLayout) rootView, rootLayout,
          titleBarBinding, contentText, webView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
