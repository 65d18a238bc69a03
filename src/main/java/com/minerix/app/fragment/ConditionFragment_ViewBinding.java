/*
 * Binds the views of ConditionFragment's inflated layout to its public fields through
 * ButterKnife's Utils helpers, and clears them again in unbind. The constructor looks up each id
 * in the source view tree and stores the result straight into the target, so every field is set
 * once it returns. unbind sets target to null first and then nulls the same fields in the same
 * order. Apart from the target fragment, this object keeps no state of its own.
 */
package com.minerix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.lihang.R;
import com.xt.common.view.intercepttoucheventlayout.InterceptTouchEventLayout;
import com.youth.banner.Banner;

public class ConditionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already released.
   */
  public ConditionFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated root as source. A missing id makes the
   * ButterKnife lookup throw an IllegalStateException naming the field. A layout change that drops
   * any of these ids therefore fails here, not later at first use.
   */
  @UiThread
  public ConditionFragment_ViewBinding(ConditionFragment target, View source) {
    // Stored before any lookup so that unbind can later find the fragment whose fields it clears.
    this.target = target;

    // This id comes from com.lihang.R, while every lookup after it uses com.minerix.base.R; both
    // resolve against the same inflated view tree.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Untyped lookups return a plain View, so fields bound this way are only known to be a View.
    // The typed lookups below also cast, and fail with an IllegalStateException when the view has
    // a different class.
    target.mEmptyCarLayout = Utils.findRequiredView(source, com.minerix.base.R.id.emptyCarLayout, "field 'mEmptyCarLayout'");
    target.guideView7 = Utils.findRequiredView(source, com.minerix.base.R.id.guideView7, "field 'guideView7'");
    target.guideView2 = Utils.findRequiredView(source, com.minerix.base.R.id.guideView2, "field 'guideView2'");
    target.mTextViewBind = Utils.findRequiredView(source, com.minerix.base.R.id.textViewBind, "field 'mTextViewBind'");
    target.mBoundCarLayout = Utils.findRequiredView(source, com.minerix.base.R.id.boundCarLayout, "field 'mBoundCarLayout'");
    // Typed lookup: the view under this id must be a TextView, or the binding fails.
    target.mTextViewCarName = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewCarName, "field 'mTextViewCarName'", TextView.class);
    target.mImageViewBle = Utils.findRequiredView(source, com.minerix.base.R.id.imageViewBle, "field 'mImageViewBle'");
    target.mImageViewMsg = Utils.findRequiredView(source, com.minerix.base.R.id.imageViewMsg, "field 'mImageViewMsg'");
    target.mImageViewMsgNotRead = Utils.findRequiredView(source, com.minerix.base.R.id.imageViewMsgNotRead, "field 'mImageViewMsgNotRead'");
    target.mItemAllDistance = Utils.findRequiredView(source, com.minerix.base.R.id.itemAllDistance, "field 'mItemAllDistance'");
    target.mItemRemainDistance = Utils.findRequiredView(source, com.minerix.base.R.id.itemRemainDistance, "field 'mItemRemainDistance'");
    target.mItemRemainOilMass = Utils.findRequiredView(source, com.minerix.base.R.id.itemRemainOilMass, "field 'mItemRemainOilMass'");
    target.mItemBatteryVoltage = Utils.findRequiredView(source, com.minerix.base.R.id.itemBatteryVoltage, "field 'mItemBatteryVoltage'");
    target.mImageViewVehicle = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.imageViewVehicle, "field 'mImageViewVehicle'", ImageView.class);
    target.mItemFence = Utils.findRequiredView(source, com.minerix.base.R.id.itemFence, "field 'mItemFence'");
    target.mItemFindCar = Utils.findRequiredView(source, com.minerix.base.R.id.itemFindCar, "field 'mItemFindCar'");
    target.mItemLock = Utils.findRequiredView(source, com.minerix.base.R.id.itemLock, "field 'mItemLock'");
    target.mItemUnlock = Utils.findRequiredView(source, com.minerix.base.R.id.itemUnlock, "field 'mItemUnlock'");
    target.viewLeftTopBg = Utils.findRequiredView(source, com.minerix.base.R.id.viewLeftTopBg, "field 'viewLeftTopBg'");
    target.textViewGps = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewGps, "field 'textViewGps'", TextView.class);
    target.imageViewGps = Utils.findRequiredView(source, com.minerix.base.R.id.imageViewGps, "field 'imageViewGps'");
    target.textViewSatellite = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewSatellite, "field 'textViewSatellite'", TextView.class);
    target.viewRightTopBg = Utils.findRequiredView(source, com.minerix.base.R.id.viewRightTopBg, "field 'viewRightTopBg'");
    target.textViewGsm = Utils.findRequiredView(source, com.minerix.base.R.id.textViewGsm, "field 'textViewGsm'");
    target.imageViewGsm = Utils.findRequiredView(source, com.minerix.base.R.id.imageViewGsm, "field 'imageViewGsm'");
    target.textViewAddress = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewMore = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewMore, "field 'textViewMore'", TextView.class);
    target.imageViewMore = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.imageViewMore, "field 'imageViewMore'", ImageView.class);
    target.mImageViewLeft = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.imageViewLeft, "field 'mImageViewLeft'", ImageView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewTime, "field 'mTextViewTime'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewDistance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewDistanceUnit = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewDistanceUnit, "field 'mTextViewDistanceUnit'", TextView.class);
    target.mTextViewDuring = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewDuring, "field 'mTextViewDuring'", TextView.class);
    target.mTextViewSpeed = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.textViewSpeed, "field 'mTextViewSpeed'", TextView.class);
    // The touch-intercepting wrapper and the map view are bound as their exact classes, so the
    // layout must use those same view types for these ids.
    target.interceptTouchEventLayout = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.interceptTouchEventLayout, "field 'interceptTouchEventLayout'", InterceptTouchEventLayout.class);
    target.bdMapView = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.bdMapView, "field 'bdMapView'", TextureMapView.class);
    target.itemRide = Utils.findRequiredView(source, com.minerix.base.R.id.itemRide, "field 'itemRide'");
    // A ConstraintLayout Group, bound typed so that its visibility can act on every view it
    // references. The battery group on the next line is bound only as a plain View.
    target.group135Dev = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.group135Dev, "field 'group135Dev'", Group.class);
    target.groupMainBattery = Utils.findRequiredView(source, com.minerix.base.R.id.groupMainBattery, "field 'groupMainBattery'");
    target.tvBatteryState = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.tvBatteryState, "field 'tvBatteryState'", TextView.class);
    target.tvBattery1Value = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.tvBattery1Value, "field 'tvBattery1Value'", TextView.class);
    // Bound as a ProgressBar so that progress can be set directly without a cast.
    target.progressBattery1 = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.progressBattery1, "field 'progressBattery1'", ProgressBar.class);
    target.viewClickBatteryState = Utils.findRequiredView(source, com.minerix.base.R.id.viewClickBatteryState, "field 'viewClickBatteryState'");
    // The banner is the last binding. A failure on any earlier id stops the constructor before
    // this line, which leaves the fields after the failing id unset.
    target.bannerView = Utils.findRequiredViewAsType(source, com.minerix.base.R.id.bannerView, "field 'bannerView'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are nulled.
    ConditionFragment target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A field added there needs a matching line
    // here, or the fragment keeps that view reachable after unbinding.
    target.scrollView = null;
    target.mEmptyCarLayout = null;
    target.guideView7 = null;
    target.guideView2 = null;
    target.mTextViewBind = null;
    target.mBoundCarLayout = null;
    target.mTextViewCarName = null;
    target.mImageViewBle = null;
    target.mImageViewMsg = null;
    target.mImageViewMsgNotRead = null;
    target.mItemAllDistance = null;
    target.mItemRemainDistance = null;
    target.mItemRemainOilMass = null;
    target.mItemBatteryVoltage = null;
    target.mImageViewVehicle = null;
    target.mItemFence = null;
    target.mItemFindCar = null;
    target.mItemLock = null;
    target.mItemUnlock = null;
    target.viewLeftTopBg = null;
    target.textViewGps = null;
    target.imageViewGps = null;
    target.textViewSatellite = null;
    target.viewRightTopBg = null;
    target.textViewGsm = null;
    target.imageViewGsm = null;
    target.textViewAddress = null;
    target.textViewMore = null;
    target.imageViewMore = null;
    target.mImageViewLeft = null;
    target.mTextViewTime = null;
    target.mTextViewDistance = null;
    target.mTextViewDistanceUnit = null;
    target.mTextViewDuring = null;
    target.mTextViewSpeed = null;
    target.interceptTouchEventLayout = null;
    target.bdMapView = null;
    target.itemRide = null;
    target.group135Dev = null;
    target.groupMainBattery = null;
    target.tvBatteryState = null;
    target.tvBattery1Value = null;
    target.progressBattery1 = null;
    target.viewClickBatteryState = null;
    // Last field, matching the final binding in the constructor.
    target.bannerView = null;
  }
}
