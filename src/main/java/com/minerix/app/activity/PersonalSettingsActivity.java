/*
 * Shows two settings of the default controlled device: a switch (hidden for device type "131") and
 * a five-step sensitivity seek bar. initData reads the current values from the server in the
 * background and applies them on the main thread. A user change goes through sendCommand, which
 * updates the parameter on the server. Only after the server accepts it does sendCommand publish
 * an encoded command over MQTT and update the screen. sensitivityLevel is the shared state that
 * refreshSensitivityUi copies into the seek bar and label.
 */
package com.minerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.BindViews;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.bean.ServerNotifyBean;
import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.dialog.My2ButtonDialog;
import com.xt.common.activity.BaseActivity;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.device.DeviceMessageHub;
import app.device.ProtocolConstants;
import app.session.SessionStore;
import app.ui.toggle.SwitchHolder;
import mqtt.MqttManager;
import timeout.TimeoutTimer;
import app.util.ResourceUtils;
import app.util.StringUtils2;
import app.timer.ThreadUtils;

import java.util.List;

public class PersonalSettingsActivity extends BaseActivity {

    @BindView(R.id.groupRemoteFlameout)
    Group groupRemoteFlameout;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindViews({R.id.viewScale, R.id.viewScale1, R.id.viewScale2, R.id.viewScale3,
            R.id.viewScale4})
    View[] viewScales;
    @BindView(R.id.textViewSenseSensitivityValue)
    TextView textViewSenseSensitivityValue;

    private  int seekBarThumbWidth;
    /**
     * Used as both seek bar progress and index into sensitivityLabels, so it must stay within
     * 0..4.
     */
    int sensitivityLevel = 2;
    /**
     * Five labels, one per seek bar step, indexed by progress or sensitivityLevel.
     */
    int[] sensitivityLabels = new int[]{
            R.string.string_personal_settings2,
            R.string.string_personal_settings3,
            R.string.string_personal_settings4,
            R.string.string_personal_settings5,
            R.string.string_personal_settings6
    };

    /**
     * Wraps the remoteFlameOut view; it is created in initViews and then used by initData and
     * sendCommand.
     */
    private SwitchHolder settingsViewHolder;

    public PersonalSettingsActivity() {
        new TimeoutTimer();
    }

    @Override
    public void initData() {
        // The loading dialog is dismissed on both paths below: when there is no default device,
        // and once the query returns.
        showLoadingDialog("", false);

        ThreadUtils.executeInBackground(new Runnable() {
            @Override
            public void run() {
                H5Type61ControlDevName mainDeviceBean = SessionStore.ControlDevices.getDefaultDevice();
                if (mainDeviceBean == null) {
                    dismissLoading();
                    return;
                }

                String deviceType = mainDeviceBean.getIbdr_pdid();
                String deviceSn = mainDeviceBean.getIbdr_devsn();
                // Normally both parameter items are queried. Device type "131" queries only
                // "212300005", matching initViews, which hides the switch group for that type.
                String itemIds = "212300005" + "," + "212300090";
                if ("131".equals(mainDeviceBean.getIbdr_pdid())) {
                    itemIds = "212300005";
                }

                ApiRequest<List<ServerNotifyBean>> request = ServerApi.queryServerNotifyParams(deviceType, deviceSn, itemIds);
                // Dismissed as soon as the query returns, before its success is checked.
                ThreadUtils.runOnMainThread(() -> {
                    dismissLoading();
                });
                // On failure the switch and seek bar keep their initial values.
                if (!request.isTrue()) return;

                List<ServerNotifyBean> beanList = request.getData();
                if (beanList == null) return;
                for (ServerNotifyBean bean : beanList) {
                    String content = bean.getIusp_parameter_content();
                    if (TextUtils.equals(bean.getIusp_parameter_item(), "212300090")) {
                        //远程熄火开关
                        if (!StringUtils2.isNumeric(content)) {
                            return;
                        }
                        ThreadUtils.runOnMainThread(() -> {
                            if (!isActivityAlive()) return;

                            // Content "1" checks the switch; any other number unchecks it.
                            settingsViewHolder.setChecked(Integer.parseInt(content) == 1);
                        });
                    } else if (TextUtils.equals(bean.getIusp_parameter_item(), "212300005")) {//设置感应灵敏度

                        if (!StringUtils2.isNumeric(content)) {
                            return;
                        }
                        // Written on the background thread. refreshSensitivityUi then posts the UI
                        // update and indexes sensitivityLabels with this value.
                        sensitivityLevel = Integer.parseInt(content);
                        refreshSensitivityUi();
                    }
                }
            }
        });
        settingsViewHolder.setChecked(false);
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_oem_setting);
        H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
        if (device != null && "131".equals(device.getIbdr_pdid())) {
            // INVISIBLE keeps the group's space in the layout.
            groupRemoteFlameout.setVisibility(View.INVISIBLE);
        }

        settingsViewHolder = new SwitchHolder(findViewById(R.id.remoteFlameOut));
        settingsViewHolder.label.setText(R.string.string_personal_settings9);
        settingsViewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionStore.ControlDevices.getDefaultDevice() == null) return;

                // The confirm message depends on the switch's current state.
                int messageRes = settingsViewHolder.isChecked() ?
                        R.string.string_vehicle_info5 : R.string.string_vehicle_info6;
                My2ButtonDialog.show(PersonalSettingsActivity.this, null, R.string.string_personal_settings14, null,
                        messageRes, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String checked;
                                // Sends the opposite of the current state: checked gives "0",
                                // unchecked gives "1". The switch itself only flips in sendCommand
                                // after the server accepts the change.
                                if (settingsViewHolder.isChecked()) {
                                    checked = "0";
                                } else {
                                    checked = "1";
                                }

                                // The device payload is one byte, 0 or 1, parsed from the same
                                // string sent to the server.
                                sendCommand("212300090", checked, "FF90", new byte[]{
                                        Byte.parseByte(checked)
                                }, R.string.string_personal_settings13);
                            }
                        })
                        .setCancelable(true);
            }
        });

        // Widens the bar by one thumb and pads half a thumb on each side, so the usable track
        // stays 92% of the screen. Example: screen 1080 px and thumb 40 px give 993 + 40 = 1033 px
        // wide, with 20 px padding on each side.
        seekBarThumbWidth=seekBar.getThumb().getIntrinsicWidth();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) seekBar.getLayoutParams();
        layoutParams.width = (int) (0.92f * ScreenUtils.getScreenWidth())+seekBarThumbWidth;//添加thumb的宽度
        seekBar.setLayoutParams(layoutParams);
        seekBar.setPadding(seekBarThumbWidth/2, 0, seekBarThumbWidth/2, 0);//左右两边多一个thumb宽度的一半
        seekBar.setThumbOffset(seekBarThumbWidth/2);//前面加了一个thumb的宽度，所以这里滚动条的thumb偏移是自身宽度的一半

        // Posted to the main thread, so it usually runs after the listener below is set. Its
        // setProgress then fires onProgressChanged with fromUser false, which redraws the scales
        // without sending a command.
        refreshSensitivityUi();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Marks are coloured relative to the thumb. For progress 2, marks 0 and 1 are
                // dark, mark 2 is hidden under the thumb, and marks 3 and 4 are light.
                for (int i = 0; i < viewScales.length; i++) {
                    View scaleView = viewScales[i];
                    if (i < progress) {
                        scaleView.setVisibility(View.VISIBLE);
                        scaleView.setBackgroundColor(ResourceUtils.getColor(R.color.colorBlack353535));
                    } else if (i == progress) {
                        scaleView.setVisibility(View.INVISIBLE);
                    } else {
                        scaleView.setVisibility(View.VISIBLE);
                        scaleView.setBackgroundColor(ResourceUtils.getColor(R.color.colorWhiteCCCCCC));
                    }
                }
                // Relies on progress staying within 0..4, the range of sensitivityLabels.
                textViewSenseSensitivityValue.setText(sensitivityLabels[progress]);

                // Only user changes send a command. Each step the user drags through sends its own
                // request.
                if (fromUser) {
                    setSensitivity(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The level goes to the server as a decimal string and to the device as one byte. For example,
     * 3 becomes "3" and {3}.
     */
    private void setSensitivity(int sensitivity) {
        String sensitivityWithIntKey = String.valueOf(sensitivity);
        sendCommand("212300005", sensitivityWithIntKey, "FF05", new byte[]{
                Byte.parseByte(sensitivityWithIntKey)
        }, R.string.strSensitivitySuccess);
    }
    /**
     * k is the parameter item key and v its value for the server, cmd and data form the device
     * command, and successRes is the toast shown on success (skipped for 0 or -1). On server
     * failure its message is shown and nothing is published.
     */
    private void sendCommand(String k, String v, String cmd, byte[] data, @StringRes int successRes) {
        H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
        // Returns before any loading dialog is shown.
        if (device == null) {
            return;
        }

        showLoadingMessage(null);

        ThreadUtils.executeInBackground(new Runnable() {
            @Override
            public void run() {
                ApiRequest<String> request = ServerApi.updateDeviceParameter(device.getIbdr_pdid(),
                        SessionStore.ControlDevices.getDeviceSn(device), k, v
                );
                if (!request.isTrue()) {
                    dismissLoading();
                    ToastUtils.showShort(request.getMessage());
                    return;
                }

                if (successRes != 0 && successRes != -1) {
                    ToastUtils.showShort(successRes);
                }
                String message = DeviceMessageHub.PacketEncoder.encodeSecureCommand(ProtocolConstants
                        .statusCode, cmd, data);
                // The publish URL comes from a fresh lookup of the default device, not from the
                // device captured above.
                MqttManager.getInstance().publishHex(DeviceMessageHub.DeviceUrlBuilder.getPublishUrl(SessionStore
                        .ControlDevices.getDefaultDevice()), message);

                ThreadUtils.runOnMainThread(() -> {
                    if (!isActivityAlive()) return;

                    // The screen changes only after both the server update and the publish. The
                    // switch is toggled, or sensitivityLevel is taken from v.
                    if ("212300090".equalsIgnoreCase(k)) {
                        settingsViewHolder.toggle();
                    } else if ("212300005".equalsIgnoreCase(k)) {
                        sensitivityLevel = Integer.parseInt(v);
                        refreshSensitivityUi();
                    }
                    dismissLoading();
                });
            }
        });
    }

    /**
     * Posts to the main thread so background tasks can call it; it does nothing once the activity
     * is no longer alive.
     */
    private void refreshSensitivityUi() {
        ThreadUtils.runOnMainThread(() -> {
            if (!isActivityAlive()) return;

            seekBar.setProgress(sensitivityLevel);
            textViewSenseSensitivityValue.setText(sensitivityLabels[sensitivityLevel]);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_settings;
    }

}
