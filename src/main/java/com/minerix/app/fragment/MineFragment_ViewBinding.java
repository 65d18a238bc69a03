/*
 * Connects MineFragment to its layout. The constructor looks up each required view and stores the
 * six field views in the fragment. For the eight click targets it attaches a
 * DebouncingOnClickListener that forwards to onViewClick, keeping each clicked view in its own
 * field. unbind reverses this: it clears the fragment's fields, detaches every listener and drops
 * the kept views, and it can run only once per binding.
 */
package com.minerix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Kept only so unbind can remove the listener; the other Click fields below follow the same
   * pattern.
   */
  public View tvUseNameClick;

  public View userIconClick;

  public View btnBgChangeClick;

  public View tvHomeClick;

  public View arrowClick;

  public View tvMedalClick;

  public View levelPanelClick;

  public View tvCollectClick;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when its id is missing, so the layout
    // must supply every id. The scrollView id comes from the com.lihang R class, not the base one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.scrollView = Utils.findRequiredViewAsType(source, com.lihang.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // tvUseName and userIcon are both fields and click targets, so one lookup serves both:
    // castView checks the type, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvUseName, "field 'tvUseName' and method 'onViewClick'");
    target.tvUseName = Utils.castView(view, R.id.tvUseName, "field 'tvUseName'", TextView.class);
    tvUseNameClick = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onViewClick'");
    target.userIcon = Utils.castView(view, R.id.userIcon, "field 'userIcon'", CircleImageView.class);
    userIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.headBg = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'headBg'", ImageView.class);
    // btnBgChange and the views after it are click targets only, with no matching field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btnBgChange, "method 'onViewClick'");
    btnBgChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHome, "method 'onViewClick'");
    tvHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow, "method 'onViewClick'");
    arrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMedal, "method 'onViewClick'");
    tvMedalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.levelPanel, "method 'onViewClick'");
    levelPanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "method 'onViewClick'");
    tvCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusView = null;
    target.scrollView = null;
    target.tvUseName = null;
    target.userIcon = null;
    target.headBg = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // listener classes, which capture target.
    tvUseNameClick.setOnClickListener(null);
    tvUseNameClick = null;
    userIconClick.setOnClickListener(null);
    userIconClick = null;
    btnBgChangeClick.setOnClickListener(null);
    btnBgChangeClick = null;
    tvHomeClick.setOnClickListener(null);
    tvHomeClick = null;
    arrowClick.setOnClickListener(null);
    arrowClick = null;
    tvMedalClick.setOnClickListener(null);
    tvMedalClick = null;
    levelPanelClick.setOnClickListener(null);
    levelPanelClick = null;
    tvCollectClick.setOnClickListener(null);
    tvCollectClick = null;
  }
}
