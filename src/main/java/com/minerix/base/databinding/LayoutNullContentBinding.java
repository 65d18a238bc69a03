/*
 * Gives typed, ready-found references to the views of layout_null_content: an image, a text, a
 * Group, a RecyclerView and a SmartRefreshLayout under a ConstraintLayout root. Both inflate
 * overloads build the tree, add it to the parent only on request, and pass it to bind. bind
 * fetches each child by id once, then either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.base.R;

public final class LayoutNullContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageNull;

  @NonNull
  public final AppCompatTextView noneContentDes;

  @NonNull
  public final Group nullContentPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LayoutNullContentBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageNull,
      @NonNull AppCompatTextView noneContentDes, @NonNull Group nullContentPanel,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.imageNull = imageNull;
    this.noneContentDes = noneContentDes;
    this.nullContentPanel = nullContentPanel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNullContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNullContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated, and attaching is
    // done by hand below. With attachToParent true and a null parent, the call fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_null_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNullContentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. The success path
    // returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.imageNull;
      ImageView imageNull = rootView.findViewById(id);
      if (imageNull == null) {
        break missingId;
      }

      id = R.id.noneContentDes;
      AppCompatTextView noneContentDes = rootView.findViewById(id);
      if (noneContentDes == null) {
        break missingId;
      }

      id = R.id.nullContentPanel;
      Group nullContentPanel = rootView.findViewById(id);
      if (nullContentPanel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type passed to bind fails here with a
      // ClassCastException.
      return new LayoutNullContentBinding((ConstraintLayout) rootView, imageNull, noneContentDes,
          nullContentPanel, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
