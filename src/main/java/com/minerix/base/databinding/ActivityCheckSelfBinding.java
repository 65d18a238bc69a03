/*
 * Binds the check-self layout, a ConstraintLayout root, to thirteen children: a Barrier, a
 * LinearLayout, two AppCompatTextView items, two plain views, an ImageView, a MyRecycleView and
 * five text views. inflate creates the tree and passes it to bind. bind looks up each child by id
 * in a fixed order and either returns a fully populated binding or throws, naming the first id it
 * could not find. Nothing is cached, so every bind call repeats all thirteen lookups.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.app.ui.MyRecycleView;
import com.minerix.base.R;

public final class ActivityCheckSelfBinding implements ViewBinding {
  /**
   * Set from the view passed to bind via a cast, so the layout's root element has to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A constraint Barrier is itself a View in the hierarchy, so findViewById reaches it like any
   * other child.
   */
  @NonNull
  public final Barrier btnBarrier;

  @NonNull
  public final LinearLayout checkProgressPanel;

  @NonNull
  public final AppCompatTextView checkingView;

  @NonNull
  public final AppCompatTextView checkingViewNew;

  @NonNull
  public final View endLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View panelBg;

  /**
   * Typed as MyRecycleView, so the view under this id must be that class or a subclass; otherwise
   * the assignment in bind throws ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final MyRecycleView recyclerView;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvConditionDes;

  @NonNull
  public final TextView tvTimeDes;

  @NonNull
  public final TextView tvTitleDes;

  @NonNull
  public final TextView tvValueDes;

  /**
   * Keeps every reference as passed with no validation; only bind checks that each one was found.
   */
  public ActivityCheckSelfBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier btnBarrier,
      @NonNull LinearLayout checkProgressPanel, @NonNull AppCompatTextView checkingView,
      @NonNull AppCompatTextView checkingViewNew, @NonNull View endLine, @NonNull ImageView ivIcon,
      @NonNull View panelBg, @NonNull MyRecycleView recyclerView, @NonNull TextView tvCondition,
      @NonNull TextView tvConditionDes, @NonNull TextView tvTimeDes, @NonNull TextView tvTitleDes,
      @NonNull TextView tvValueDes) {
    this.rootView = rootView;
    this.btnBarrier = btnBarrier;
    this.checkProgressPanel = checkProgressPanel;
    this.checkingView = checkingView;
    this.checkingViewNew = checkingViewNew;
    this.endLine = endLine;
    this.ivIcon = ivIcon;
    this.panelBg = panelBg;
    this.recyclerView = recyclerView;
    this.tvCondition = tvCondition;
    this.tvConditionDes = tvConditionDes;
    this.tvTimeDes = tvTimeDes;
    this.tvTitleDes = tvTitleDes;
    this.tvValueDes = tvValueDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root even when a parent is given,
    // which bind requires; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_check_self, parent, false);
    // A true attachToParent combined with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckSelfBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // The labeled block lets any lookup jump straight to the error reporting that follows it.
    missingId: {
      // The order of assignments to id matches the lookup order, so a break always leaves id
      // naming the view that was not found.
      id = R.id.btnBarrier;
      Barrier btnBarrier = rootView.findViewById(R.id.btnBarrier);
      if (btnBarrier == null) {
        break missingId;
      }

      id = R.id.checkProgressPanel;
      LinearLayout checkProgressPanel = rootView.findViewById(R.id.checkProgressPanel);
      if (checkProgressPanel == null) {
        break missingId;
      }

      id = R.id.checkingView;
      AppCompatTextView checkingView = rootView.findViewById(R.id.checkingView);
      if (checkingView == null) {
        break missingId;
      }

      id = R.id.checkingViewNew;
      AppCompatTextView checkingViewNew = rootView.findViewById(R.id.checkingViewNew);
      if (checkingViewNew == null) {
        break missingId;
      }

      id = R.id.endLine;
      View endLine = rootView.findViewById(R.id.endLine);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.panelBg;
      View panelBg = rootView.findViewById(R.id.panelBg);
      if (panelBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MyRecycleView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = rootView.findViewById(R.id.tvCondition);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvConditionDes;
      TextView tvConditionDes = rootView.findViewById(R.id.tvConditionDes);
      if (tvConditionDes == null) {
        break missingId;
      }

      id = R.id.tvTimeDes;
      TextView tvTimeDes = rootView.findViewById(R.id.tvTimeDes);
      if (tvTimeDes == null) {
        break missingId;
      }

      id = R.id.tvTitleDes;
      TextView tvTitleDes = rootView.findViewById(R.id.tvTitleDes);
      if (tvTitleDes == null) {
        break missingId;
      }

      id = R.id.tvValueDes;
      TextView tvValueDes = rootView.findViewById(R.id.tvValueDes);
      if (tvValueDes == null) {
        break missingId;
      }

      // This cast is the last point of failure: a non-ConstraintLayout root throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityCheckSelfBinding((ConstraintLayout) rootView, btnBarrier,
          checkProgressPanel, checkingView, checkingViewNew, endLine, ivIcon, panelBg, recyclerView,
          tvCondition, tvConditionDes, tvTimeDes, tvTitleDes, tvValueDes);
    }
    // Example: if only tvValueDes is absent, twelve lookups succeed first, then id holds
    // R.id.tvValueDes and the message ends with id/tvValueDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
