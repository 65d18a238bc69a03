/*
 * Binds the views of the activity_branch layout under a ConstraintLayout root: a search TextView,
 * an IconEditText input, a Group, a RecyclerView and a SmartRefreshLayout. inflate builds the
 * layout and passes its root to bind. bind looks each view up by id in order and throws a
 * NullPointerException naming the first missing one, so a binding from bind has all fields set.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.view.IconEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.base.R;

public final class ActivityBranchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id btnSearch and typed as TextView, so only TextView methods are available on
   * it here.
   */
  @NonNull
  public final TextView searchButton;

  @NonNull
  public final IconEditText searchInput;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references together;
   * it is a View, not a container with children of its own.
   */
  @NonNull
  public final Group listPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityBranchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchButton,
      @NonNull IconEditText searchInput, @NonNull Group listPanel,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.listPanel = listPanel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind; with attachToParent true, parent
    // must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBranchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // id is set before each lookup, so a break reports the first missing view: a missing
    // refreshLayout means four lookups succeeded and the message names refreshLayout.
    missingId: {
      id = R.id.btnSearch;
      TextView searchButton = (TextView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      IconEditText searchInput = (IconEditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.listPanel;
      Group listPanel = (Group) rootView.findViewById(id);
      if (listPanel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ActivityBranchBinding((ConstraintLayout) rootView, searchButton, searchInput,
          listPanel, recyclerView, refreshLayout);
    }
    // getResourceName gives the package:type/entry form of the id and throws
    // Resources.NotFoundException if id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
