/*
 * Holds typed references to every required view of the layout_bound_car tree so callers reach them
 * without repeated lookups. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up each child ID in a fixed order, wraps the included item layouts in their own binding
 * classes, and hands everything to the constructor. The first ID that cannot be found stops the
 * lookup and raises a NullPointerException naming that resource. The root must be a
 * ConstraintLayout, and bind uses that same object as both rootView and contentLayout.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.app.ui.NoPaddingTextView;
import com.minerix.base.R;
import com.xt.common.view.intercepttoucheventlayout.InterceptTouchEventLayout;

/**
 * All fields are final and set once, so an instance stays tied to the single view tree it was
 * built from and never looks views up again.
 */
public final class LayoutBoundCarBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View batteryBg;

  @NonNull
  public final TextureMapView bdMapView;

  /**
   * Not a separate child: bind assigns the root itself here, so when built by bind this field and
   * rootView refer to the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the views it references rather
   * than a view of its own.
   */
  @NonNull
  public final Group group135Dev;

  @NonNull
  public final ConstraintLayout groupMainBattery;

  @NonNull
  public final View guideLineCarBg;

  @NonNull
  public final View guideView1;

  @NonNull
  public final View guideView10;

  @NonNull
  public final View guideView11;

  @NonNull
  public final View guideView2;

  @NonNull
  public final View guideView7;

  @NonNull
  public final View guideView9;

  @NonNull
  public final ImageView imageViewBle;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewMsg;

  @NonNull
  public final ImageView imageViewMsgNotRead;

  @NonNull
  public final ImageView imageViewSpeed;

  @NonNull
  public final ImageView imageViewTime;

  @NonNull
  public final ImageView imageViewVehicle;

  @NonNull
  public final ImageView imageViewWave;

  @NonNull
  public final InterceptTouchEventLayout interceptTouchEventLayout;

  @NonNull
  public final ConstraintLayout itemRide;

  @NonNull
  public final ImageView ivIconLion;

  @NonNull
  public final CardView layoutMap;

  @NonNull
  public final ProgressBar progressBattery1;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewCarName;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceUnit;

  @NonNull
  public final TextView textViewDuring;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewRideInformation;

  @NonNull
  public final TextView textViewSpeed;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvBattery1Unit;

  @NonNull
  public final NoPaddingTextView tvBattery1Value;

  @NonNull
  public final TextView tvBatteryState;

  @NonNull
  public final ImageView viewClickBatteryState;

  /**
   * Stores the given views as they are, with no lookup or checks of its own; the non-null
   * guarantee comes from bind, which verifies each view before calling here, and a direct caller
   * gets no such check.
   */
  public LayoutBoundCarBinding(@NonNull ConstraintLayout rootView, @NonNull View batteryBg,
      @NonNull TextureMapView bdMapView, @NonNull ConstraintLayout contentLayout,
      @NonNull Group group135Dev, @NonNull ConstraintLayout groupMainBattery,
      @NonNull View guideLineCarBg, @NonNull View guideView1, @NonNull View guideView10,
      @NonNull View guideView11, @NonNull View guideView2, @NonNull View guideView7,
      @NonNull View guideView9, @NonNull ImageView imageViewBle, @NonNull ImageView imageViewLeft,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewMsg,
      @NonNull ImageView imageViewMsgNotRead, @NonNull ImageView imageViewSpeed,
      @NonNull ImageView imageViewTime, @NonNull ImageView imageViewVehicle,
      @NonNull ImageView imageViewWave, @NonNull InterceptTouchEventLayout interceptTouchEventLayout,
      @NonNull LayoutVehicleItemDataBinding itemAllDistance,
      @NonNull LayoutVehicleItemDataBinding itemBatteryVoltage,
      @NonNull LayoutButtonItemBinding itemFence, @NonNull LayoutButtonItemBinding itemFindCar,
      @NonNull LayoutButtonItemBinding itemLock,
      @NonNull LayoutVehicleItemDataBinding itemRemainDistance,
      @NonNull LayoutVehicleItemDataBinding itemRemainOilMass,
      @NonNull ConstraintLayout itemRide, @NonNull LayoutButtonItemBinding itemUnlock,
      @NonNull ImageView ivIconLion, @NonNull CardView layoutMap,
      @NonNull ProgressBar progressBattery1, @NonNull TextView textViewAddress,
      @NonNull TextView textViewCarName, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceUnit, @NonNull TextView textViewDuring,
      @NonNull TextView textViewMore, @NonNull TextView textViewRideInformation,
      @NonNull TextView textViewSpeed, @NonNull TextView textViewTime,
      @NonNull TextView tvBattery1Unit, @NonNull NoPaddingTextView tvBattery1Value,
      @NonNull TextView tvBatteryState, @NonNull ImageView viewClickBatteryState) {
    this.rootView = rootView;
    this.batteryBg = batteryBg;
    this.bdMapView = bdMapView;
    this.contentLayout = contentLayout;
    this.group135Dev = group135Dev;
    this.groupMainBattery = groupMainBattery;
    this.guideLineCarBg = guideLineCarBg;
    this.guideView1 = guideView1;
    this.guideView10 = guideView10;
    this.guideView11 = guideView11;
    this.guideView2 = guideView2;
    this.guideView7 = guideView7;
    this.guideView9 = guideView9;
    this.imageViewBle = imageViewBle;
    this.imageViewLeft = imageViewLeft;
    this.imageViewMore = imageViewMore;
    this.imageViewMsg = imageViewMsg;
    this.imageViewMsgNotRead = imageViewMsgNotRead;
    this.imageViewSpeed = imageViewSpeed;
    this.imageViewTime = imageViewTime;
    this.imageViewVehicle = imageViewVehicle;
    this.imageViewWave = imageViewWave;
    this.interceptTouchEventLayout = interceptTouchEventLayout;
    this.itemRide = itemRide;
    this.ivIconLion = ivIconLion;
    this.layoutMap = layoutMap;
    this.progressBattery1 = progressBattery1;
    this.textViewAddress = textViewAddress;
    this.textViewCarName = textViewCarName;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceUnit = textViewDistanceUnit;
    this.textViewDuring = textViewDuring;
    this.textViewMore = textViewMore;
    this.textViewRideInformation = textViewRideInformation;
    this.textViewSpeed = textViewSpeed;
    this.textViewTime = textViewTime;
    this.tvBattery1Unit = tvBattery1Unit;
    this.tvBattery1Value = tvBattery1Value;
    this.tvBatteryState = tvBatteryState;
    this.viewClickBatteryState = viewClickBatteryState;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is not attached;
   * the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutBoundCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and optionally attaches; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static LayoutBoundCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; a non-null parent only supplies
    // the layout parameters the root is created with.
    View root = inflater.inflate(R.layout.layout_bound_car, parent, false);
    // Attaching is done by hand here instead; with attachToParent true and a null parent, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout and checks every required ID beneath it in a
   * fixed order.
   */
  @NonNull
  public static LayoutBoundCarBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Labeled block: a break jumps past the return to the error path below, and the block can only
    // be left by a break or by the return.
    missingId: {
      id = R.id.batteryBg;
      View batteryBg = rootView.findViewById(id);
      if (batteryBg == null) {
        break missingId;
      }

      id = R.id.bdMapView;
      // Each typed lookup casts findViewById's generic result to the declared type on assignment,
      // so a view of the wrong class at an ID throws ClassCastException rather than taking the
      // missing-ID path.
      TextureMapView bdMapView = rootView.findViewById(id);
      if (bdMapView == null) {
        break missingId;
      }

      // No lookup: the content layout is the root itself. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, after the first two lookups have passed and before the
      // rest are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Worked case: if batteryBg and bdMapView are found but this call returns null, id equals
      // R.id.group135Dev at the break, so the message names that resource and no later view is
      // looked up.
      id = R.id.group135Dev;
      Group group135Dev = rootView.findViewById(id);
      if (group135Dev == null) {
        break missingId;
      }

      id = R.id.groupMainBattery;
      ConstraintLayout groupMainBattery = rootView.findViewById(id);
      if (groupMainBattery == null) {
        break missingId;
      }

      id = R.id.guideLineCarBg;
      View guideLineCarBg = rootView.findViewById(id);
      if (guideLineCarBg == null) {
        break missingId;
      }

      id = R.id.guideView1;
      View guideView1 = rootView.findViewById(id);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.guideView10;
      View guideView10 = rootView.findViewById(id);
      if (guideView10 == null) {
        break missingId;
      }

      id = R.id.guideView11;
      View guideView11 = rootView.findViewById(id);
      if (guideView11 == null) {
        break missingId;
      }

      id = R.id.guideView2;
      View guideView2 = rootView.findViewById(id);
      if (guideView2 == null) {
        break missingId;
      }

      id = R.id.guideView7;
      View guideView7 = rootView.findViewById(id);
      if (guideView7 == null) {
        break missingId;
      }

      id = R.id.guideView9;
      View guideView9 = rootView.findViewById(id);
      if (guideView9 == null) {
        break missingId;
      }

      id = R.id.imageViewBle;
      ImageView imageViewBle = rootView.findViewById(id);
      if (imageViewBle == null) {
        break missingId;
      }

      id = R.id.imageViewLeft;
      ImageView imageViewLeft = rootView.findViewById(id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewMsg;
      ImageView imageViewMsg = rootView.findViewById(id);
      if (imageViewMsg == null) {
        break missingId;
      }

      id = R.id.imageViewMsgNotRead;
      ImageView imageViewMsgNotRead = rootView.findViewById(id);
      if (imageViewMsgNotRead == null) {
        break missingId;
      }

      id = R.id.imageViewSpeed;
      ImageView imageViewSpeed = rootView.findViewById(id);
      if (imageViewSpeed == null) {
        break missingId;
      }

      id = R.id.imageViewTime;
      ImageView imageViewTime = rootView.findViewById(id);
      if (imageViewTime == null) {
        break missingId;
      }

      id = R.id.imageViewVehicle;
      ImageView imageViewVehicle = rootView.findViewById(id);
      if (imageViewVehicle == null) {
        break missingId;
      }

      id = R.id.imageViewWave;
      ImageView imageViewWave = rootView.findViewById(id);
      if (imageViewWave == null) {
        break missingId;
      }

      id = R.id.interceptTouchEventLayout;
      InterceptTouchEventLayout interceptTouchEventLayout = rootView.findViewById(id);
      if (interceptTouchEventLayout == null) {
        break missingId;
      }

      // Included layouts are found as plain Views and then wrapped by their own binding class;
      // that nested bind runs before the next ID here is checked.
      id = R.id.itemAllDistance;
      View itemAllDistance = rootView.findViewById(id);
      if (itemAllDistance == null) {
        break missingId;
      }
      LayoutVehicleItemDataBinding binditemAllDistance = LayoutVehicleItemDataBinding.bind(itemAllDistance);

      id = R.id.itemBatteryVoltage;
      View itemBatteryVoltage = rootView.findViewById(id);
      if (itemBatteryVoltage == null) {
        break missingId;
      }
      LayoutVehicleItemDataBinding binditemBatteryVoltage = LayoutVehicleItemDataBinding.bind(itemBatteryVoltage);

      id = R.id.itemFence;
      View itemFence = rootView.findViewById(id);
      if (itemFence == null) {
        break missingId;
      }
      // LayoutButtonItemBinding.bind casts the include's root to ConstraintLayout and requires
      // imageViewItem and textViewItem inside it; its NullPointerException propagates straight out
      // of this method, naming the inner ID rather than itemFence.
      LayoutButtonItemBinding binditemFence = LayoutButtonItemBinding.bind(itemFence);

      id = R.id.itemFindCar;
      View itemFindCar = rootView.findViewById(id);
      if (itemFindCar == null) {
        break missingId;
      }
      LayoutButtonItemBinding binditemFindCar = LayoutButtonItemBinding.bind(itemFindCar);

      id = R.id.itemLock;
      View itemLock = rootView.findViewById(id);
      if (itemLock == null) {
        break missingId;
      }
      LayoutButtonItemBinding binditemLock = LayoutButtonItemBinding.bind(itemLock);

      id = R.id.itemRemainDistance;
      View itemRemainDistance = rootView.findViewById(id);
      if (itemRemainDistance == null) {
        break missingId;
      }
      LayoutVehicleItemDataBinding binditemRemainDistance = LayoutVehicleItemDataBinding.bind(itemRemainDistance);

      id = R.id.itemRemainOilMass;
      View itemRemainOilMass = rootView.findViewById(id);
      if (itemRemainOilMass == null) {
        break missingId;
      }
      LayoutVehicleItemDataBinding binditemRemainOilMass = LayoutVehicleItemDataBinding.bind(itemRemainOilMass);

      // Unlike the other item IDs, itemRide is kept as a bare ConstraintLayout rather than wrapped
      // in a nested binding.
      id = R.id.itemRide;
      ConstraintLayout itemRide = rootView.findViewById(id);
      if (itemRide == null) {
        break missingId;
      }

      id = R.id.itemUnlock;
      View itemUnlock = rootView.findViewById(id);
      if (itemUnlock == null) {
        break missingId;
      }
      // itemUnlock is checked after itemRide, so a layout missing both reports itemRide.
      LayoutButtonItemBinding binditemUnlock = LayoutButtonItemBinding.bind(itemUnlock);

      id = R.id.ivIconLion;
      ImageView ivIconLion = rootView.findViewById(id);
      if (ivIconLion == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      CardView layoutMap = rootView.findViewById(id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.progressBattery1;
      ProgressBar progressBattery1 = rootView.findViewById(id);
      if (progressBattery1 == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = rootView.findViewById(id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewCarName;
      TextView textViewCarName = rootView.findViewById(id);
      if (textViewCarName == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDistanceUnit;
      TextView textViewDistanceUnit = rootView.findViewById(id);
      if (textViewDistanceUnit == null) {
        break missingId;
      }

      id = R.id.textViewDuring;
      TextView textViewDuring = rootView.findViewById(id);
      if (textViewDuring == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      TextView textViewMore = rootView.findViewById(id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.textViewRideInformation;
      TextView textViewRideInformation = rootView.findViewById(id);
      if (textViewRideInformation == null) {
        break missingId;
      }

      id = R.id.textViewSpeed;
      TextView textViewSpeed = rootView.findViewById(id);
      if (textViewSpeed == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tvBattery1Unit;
      TextView tvBattery1Unit = rootView.findViewById(id);
      if (tvBattery1Unit == null) {
        break missingId;
      }

      id = R.id.tvBattery1Value;
      NoPaddingTextView tvBattery1Value = rootView.findViewById(id);
      if (tvBattery1Value == null) {
        break missingId;
      }

      id = R.id.tvBatteryState;
      TextView tvBatteryState = rootView.findViewById(id);
      if (tvBatteryState == null) {
        break missingId;
      }

      // Last check; a layout missing only this view still fails, but only after every earlier
      // lookup and all nested include bindings have run.
      id = R.id.viewClickBatteryState;
      ImageView viewClickBatteryState = rootView.findViewById(id);
      if (viewClickBatteryState == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView is cast again for the root field, matching
      // the cast that filled contentLayout, and the wrapped include bindings are passed alongside
      // the plain views.
      return new LayoutBoundCarBinding((ConstraintLayout) rootView, batteryBg, bdMapView,
          contentLayout, group135Dev, groupMainBattery, guideLineCarBg, guideView1, guideView10,
          guideView11, guideView2, guideView7, guideView9, imageViewBle, imageViewLeft,
          imageViewMore, imageViewMsg, imageViewMsgNotRead, imageViewSpeed, imageViewTime,
          imageViewVehicle, imageViewWave, interceptTouchEventLayout, binditemAllDistance,
          binditemBatteryVoltage, binditemFence, binditemFindCar, binditemLock,
          binditemRemainDistance, binditemRemainOilMass, itemRide, binditemUnlock, ivIconLion,
          layoutMap, progressBattery1, textViewAddress, textViewCarName, textViewDistance,
          textViewDistanceUnit, textViewDuring, textViewMore, textViewRideInformation, textViewSpeed,
          textViewTime, tvBattery1Unit, tvBattery1Value, tvBatteryState, viewClickBatteryState);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
