/*
 * Service page that shows the default device's vehicle check status and a set of entry panels.
 * Each time the page becomes visible, onPageVisible refreshes the status through
 * refreshCheckStatus and hides the check panel when is133Or134Dev reports true. refreshCheckStatus
 * shows placeholder texts when there is no login power key or no default device serial. Otherwise
 * it subscribes to device info and fills the three text views from the check result. Every panel
 * click first goes through ensureLoggedIn, which opens the login dialog and stops the action when
 * no power key is stored.
 */
package com.minerix.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.activity.BranchActivity;
import com.minerix.app.activity.CheckSelfActivity;
import com.minerix.app.activity.RepairsActivity;
import com.minerix.app.activity.TjjH5Activity;
import com.minerix.app.bean.DeviceCheckInfo;
import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.vehiclecheck.VehicleCheckBean;
import com.xt.common.fragment.BasePageFragment;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.session.SessionStore;
import app.util.JsonUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ServerCommonFragment extends BasePageFragment {

  @BindView(R.id.childContainer)
  public View childContainer;
  @BindView(R.id.tvTimeDes)
  public TextView tvTimeDes;
  @BindView(R.id.tvCondition)
  public TextView tvCondition;
  @BindView(R.id.tvConditionDes)
  public TextView tvConditionDes;
  @BindView(R.id.checkPanel)
  public View checkPanel;

  @Override
  public void loadData() {
    Bundle b = getArguments();
    // The argument is only logged; nothing else in this class reads it.
    if (b != null && b.size() > 0) {
      String strValue = b.getString("dynamicArg");
      LogUtils.i(">>>>>>>" + strValue);
    }
  }

  @Override
  public void initViews() {
    getHeaderBar().barLayout.setVisibility(View.GONE);
  }

  @Override
  public void onPageVisible() {
    SessionStore.getVehicleCheck();
    refreshCheckStatus();

    H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
    if (device != null) {
      // The panel is toggled only when a default device exists; otherwise it keeps its current
      // visibility.
      checkPanel.setVisibility(device.is133Or134Dev() ? View.GONE : View.VISIBLE);
    }
  }

  public final void refreshCheckStatus() {
    // Clears any listener left by an earlier refresh, so a click that opened a previous check
    // result does not survive a status change; each branch sets its own listener or none.
    tvConditionDes.setOnClickListener(null);

    if (TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
      tvTimeDes.setText(R.string.string_vehicle_check);
      tvCondition.setText(R.string.string_vehicle_check1);
      tvConditionDes.setText(R.string.string_vehicle_check23);
      // Tapping the prompt while logged out runs ensureLoggedIn, which shows the login dialog;
      // nothing else happens.
      tvConditionDes.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!ensureLoggedIn()) {
            return;
          }
        }
      });

      return;
    }

    // Logged in but with no default device serial: the same placeholder texts, no listener and no
    // request.
    if (TextUtils.isEmpty(SessionStore.ControlDevices.getDefaultDeviceSn())) {
      tvTimeDes.setText(R.string.string_vehicle_check);
      tvCondition.setText(R.string.string_vehicle_check1);
      tvConditionDes.setText(R.string.string_vehicle_check23);
      return;
    }

    // The error, complete and subscribe callbacks are empty, so a failed request leaves the views
    // showing what they held before this call.
    ServerApi.subscribeDeviceInfo(new Observer<ApiRequest<DeviceCheckInfo>>() {
      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ApiRequest<DeviceCheckInfo> response) {
        DeviceCheckInfo chk = response.getData();
        VehicleCheckBean check = null;
        if (chk != null) {
          check = chk.getDevice_check_info();
        }
        // The time text is the check time when one is present, and the placeholder string
        // otherwise.
        if (check == null || TextUtils.isEmpty(check.getCheck_time())) {
          tvTimeDes.setText(R.string.string_vehicle_check);
        } else {
          tvTimeDes.setText(check.getCheck_time());
        }

        // A missing check or status "2" resets the time text and shows the no-data texts. Status
        // "0" makes the description open CheckSelfActivity with the check serialized as JSON. Any
        // other status, including null, gets the third pair of texts.
        if (check == null || "2".equals(check.getCheck_status())) {
          tvTimeDes.setText(R.string.string_vehicle_check);
          tvCondition.setText(R.string.string_vehicle_check_no_data);
          tvConditionDes.setText(R.string.string_vehicle_check2);
        } else if ("0".equals(check.getCheck_status())) {
          tvCondition.setText(R.string.string_vehicle_check5);
          tvConditionDes.setText(R.string.string_vehicle_check6);

          final VehicleCheckBean bean = check;
          tvConditionDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivityWithString(CheckSelfActivity.class, JsonUtils.toJson(bean));
            }
          });
        } else {
          tvCondition.setText(R.string.string_vehicle_check3);
          tvConditionDes.setText(R.string.string_vehicle_check4);
        }
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_server_common;
  }

  /**
   * Login is judged only by the stored power key; TextUtils.isEmpty treats null and "" alike.
   */
  public final boolean ensureLoggedIn() {
    if (TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
      ServerApi.showLoginDialog();
      return false;
    }
    return true;
  }

  @OnClick({R.id.guidePanel, R.id.reportPanel, R.id.manualPanel, R.id.recodePanel, R.id.servePanel,
          R.id.rapairsPanel, R.id.btnSelfCheck})
  public void onViewClick(View view) {
    int id = view.getId();
    // Login is checked before dispatch, so every panel needs a logged-in user, including those
    // that do not use the device.
    if (!ensureLoggedIn()) {
      return;
    }

    if (id == R.id.guidePanel) {//车辆引导
      // Each web panel opens TjjH5Activity with its own fixed code string, passed through
      // unchanged.
      startActivityWithString(TjjH5Activity.class, "0000320");
    } else if (id == R.id.reportPanel) {//车辆报备
      startActivityWithString(TjjH5Activity.class, "0000350");
    } else if (id == R.id.manualPanel) {//用户手册
      startActivityWithString(TjjH5Activity.class, "0000330");
    } else if (id == R.id.recodePanel) {//查询报备单
      startActivityWithString(TjjH5Activity.class, "0000360");
    } else if (id == R.id.rapairsPanel) {//维修登记
      RepairsActivity.start(getActivity(), true, null);
    } else if (id == R.id.servePanel) {//服务网点
      BranchActivity.startForPick(getActivity(), false);
    } else if (id == R.id.btnSelfCheck) {//自检
      // Self-check needs a default device serial; without one a short toast appears and nothing
      // opens.
      if (TextUtils.isEmpty(SessionStore.ControlDevices.getDefaultDeviceSn())) {
        ToastUtils.showShort(R.string.string_vehicle_check22);
        return;
      }

      childContainer.setVisibility(View.VISIBLE);

      // This passes a fixed text as the string extra, not the JSON check that the status click in
      // refreshCheckStatus sends.
      startActivityWithString(CheckSelfActivity.class, "自检");
    }
  }
}
