/*
 * Binds the common server layout: a ConstraintLayout root with a self-check button, a check panel,
 * a FrameLayout child container, six IconTextView panels and three TextViews. inflate builds the
 * tree from fragment_server_common and passes it to bind. bind resolves all twelve children by ID
 * in declaration order and stops at the first one that is absent. The resulting object only holds
 * references; it sets no text or listeners and keeps no other state.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.view.IconTextView;
import com.minerix.base.R;

public final class FragmentServerCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSelfCheck;

  @NonNull
  public final ConstraintLayout checkPanel;

  /**
   * The binding only holds this container and places nothing in it.
   */
  @NonNull
  public final FrameLayout childContainer;

  @NonNull
  public final IconTextView guidePanel;

  @NonNull
  public final IconTextView manualPanel;

  @NonNull
  public final IconTextView rapairsPanel;

  @NonNull
  public final IconTextView recodePanel;

  @NonNull
  public final IconTextView reportPanel;

  @NonNull
  public final IconTextView servePanel;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvConditionDes;

  @NonNull
  public final TextView tvTimeDes;

  public FragmentServerCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSelfCheck, @NonNull ConstraintLayout checkPanel,
      @NonNull FrameLayout childContainer, @NonNull IconTextView guidePanel,
      @NonNull IconTextView manualPanel, @NonNull IconTextView rapairsPanel,
      @NonNull IconTextView recodePanel, @NonNull IconTextView reportPanel,
      @NonNull IconTextView servePanel, @NonNull TextView tvCondition,
      @NonNull TextView tvConditionDes, @NonNull TextView tvTimeDes) {
    this.rootView = rootView;
    this.btnSelfCheck = btnSelfCheck;
    this.checkPanel = checkPanel;
    this.childContainer = childContainer;
    this.guidePanel = guidePanel;
    this.manualPanel = manualPanel;
    this.rapairsPanel = rapairsPanel;
    this.recodePanel = recodePanel;
    this.reportPanel = reportPanel;
    this.servePanel = servePanel;
    this.tvCondition = tvCondition;
    this.tvConditionDes = tvConditionDes;
    this.tvTimeDes = tvTimeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params during inflation. Attaching happens
    // next and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_server_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerCommonBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching, so a break leaves with id naming the
    // missing view; the views found before it are dropped.
    missingId: {
      id = R.id.btnSelfCheck;
      // Each cast assumes the ID maps to the listed type; a view of another type under the same ID
      // throws ClassCastException, not the missing-view error.
      AppCompatTextView btnSelfCheck = (AppCompatTextView) rootView.findViewById(id);
      if (btnSelfCheck == null) {
        break missingId;
      }

      id = R.id.checkPanel;
      ConstraintLayout checkPanel = (ConstraintLayout) rootView.findViewById(id);
      if (checkPanel == null) {
        break missingId;
      }

      id = R.id.childContainer;
      FrameLayout childContainer = (FrameLayout) rootView.findViewById(id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.guidePanel;
      IconTextView guidePanel = (IconTextView) rootView.findViewById(id);
      if (guidePanel == null) {
        break missingId;
      }

      id = R.id.manualPanel;
      IconTextView manualPanel = (IconTextView) rootView.findViewById(id);
      if (manualPanel == null) {
        break missingId;
      }

      id = R.id.rapairsPanel;
      IconTextView rapairsPanel = (IconTextView) rootView.findViewById(id);
      if (rapairsPanel == null) {
        break missingId;
      }

      id = R.id.recodePanel;
      IconTextView recodePanel = (IconTextView) rootView.findViewById(id);
      if (recodePanel == null) {
        break missingId;
      }

      id = R.id.reportPanel;
      IconTextView reportPanel = (IconTextView) rootView.findViewById(id);
      if (reportPanel == null) {
        break missingId;
      }

      id = R.id.servePanel;
      IconTextView servePanel = (IconTextView) rootView.findViewById(id);
      if (servePanel == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = (TextView) rootView.findViewById(id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvConditionDes;
      TextView tvConditionDes = (TextView) rootView.findViewById(id);
      if (tvConditionDes == null) {
        break missingId;
      }

      id = R.id.tvTimeDes;
      TextView tvTimeDes = (TextView) rootView.findViewById(id);
      if (tvTimeDes == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, and the root must be a ConstraintLayout
      // for this cast.
      return new FragmentServerCommonBinding((ConstraintLayout) rootView, btnSelfCheck, checkPanel,
          childContainer, guidePanel, manualPanel, rapairsPanel, recodePanel, reportPanel,
          servePanel, tvCondition, tvConditionDes, tvTimeDes);
    }
    // getResourceName returns the package:type/entry form, so a missing tvTimeDes gives a message
    // ending in id/tvTimeDes. It throws Resources.NotFoundException for an ID these resources
    // don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
