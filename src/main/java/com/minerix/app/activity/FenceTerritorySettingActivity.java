/*
 * Lets the user create or edit one territory fence for a device. start() stores the device id and
 * the fence to edit in static fields, and initViews() reads them to pick edit mode (cancel becomes
 * delete, the city is fixed) or create mode (both enter and exit alerts on). The toggles and the
 * address picker only change local fields and the city text, and nothing is sent until save or
 * delete. saveFence() and deleteFence() call ServerApi, hand the returned fence list to
 * ElectronicFenceListActivity.pendingFences, and finish with a result option code for the caller.
 */
package com.minerix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.valratix.lib.view.IconTextView;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.app.bean.TerritoryFenceBean;
import com.minerix.app.ui.address_select.AddressSelector;
import com.xt.common.activity.BaseActivity;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.device.util.IntentOptions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class FenceTerritorySettingActivity extends BaseActivity {
    /**
     * Set by start() and cleared in onDestroy() unless the screen is being recreated; null means
     * a new fence is being created.
     */
    public static I_Fence_Item fenceItem;
    /**
     * Device whose fences are read and written; set by start() together with fenceItem and passed
     * to both ServerApi calls here.
     */
    public static String deviceId;

    @BindView(R.id.tvCityDes)
    public TextView     tvCityDes;
    @BindView(R.id.typeIn)
    public IconTextView typeIn;
    @BindView(R.id.typeOut)
    public IconTextView typeOut;
    @BindView(com.valratix.base.R.id.btnCancel)
    public TextView     btnCancel;

    /**
     * Current state of the enter and exit toggles, shown by the blue or gray icon; initViews()
     * sets them from the fence or to true for a new one, and saveFence() copies them into the bean
     * sent to the server.
     */
    public boolean enterEnabled = false, exitEnabled = false;
    /**
     * Picker result joined with '-', for example "X-Y-Z"; it stays empty until a first selection
     * and is split again and handed back to the picker when the picker reopens.
     */
    public String selectedAddress = "";

    /**
     * saveFence() reads the edited fence through this getter so its fields can be refreshed in
     * place from the server reply.
     */
    public static I_Fence_Item getFenceItem() {
        return fenceItem;
    }
    /**
     * 开始电子围栏设置
     *
     * @param fragmentCaller    调用者
     * @param _deviceId         设备ID
     * @param _fenceItem        要编辑的围栏, 新建时为null
     */
    public static void start(Activity fragmentCaller, String _deviceId, I_Fence_Item _fenceItem) {
        // The caller receives the result under request code 31. The statics are set right after
        // the launch call, which returns before the new screen is created, so initViews() still
        // sees them.
        fragmentCaller.startActivityForResult(
                new Intent(fragmentCaller, FenceTerritorySettingActivity.class),
                31);
        fenceItem = _fenceItem;
        deviceId = _deviceId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_territory;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_fence_territory_setting);
        getTitleBar().tvTitle.setTextColor(Color.BLACK);

        // Edit mode: the cancel button turns into delete, the toggles and their icons come from
        // the stored fence, and its address fills the city text.
        if (fenceItem != null) {
            btnCancel.setText(R.string.string_del);
            enterEnabled = fenceItem.enterStatus();
            typeIn.setIconSrc(enterEnabled ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
            exitEnabled = fenceItem.exitStatus();
            typeOut.setIconSrc(exitEnabled ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);

            tvCityDes.setText(fenceItem.getFenceAddress());
        } else {
            // A new fence starts with both alerts on.
            enterEnabled = exitEnabled = true;
            typeIn.setIconSrc(R.mipmap.icon_choose_blue);
            typeOut.setIconSrc(R.mipmap.icon_choose_blue);
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({com.valratix.base.R.id.btnCancel, R.id.btnSave, R.id.typeIn, R.id.typeOut, R.id.cityPanel})
    public void onViewClick(View view) {
        // Every click bound in the ViewBinding lands here, and the view id picks the action.
        switch (view.getId()) {
            case com.valratix.base.R.id.btnCancel:
                // With no fence being edited there is nothing to delete, so cancel only closes the
                // screen without setting a result.
                if (fenceItem == null) {
                    finish();
                } else {
                    deleteFence();
                }
                break;
            case R.id.btnSave:
                saveFence();
                break;
            case R.id.typeIn:
                // Each tap flips the flag and swaps the icon; the change stays local until save.
                enterEnabled = !enterEnabled;
                typeIn.setIconSrc(enterEnabled ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
                break;
            case R.id.typeOut:
                exitEnabled = !exitEnabled;
                typeOut.setIconSrc(exitEnabled ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
                break;
            case R.id.cityPanel:
                // The city can only be picked for a new fence; in edit mode taps on the panel do
                // nothing.
                if (fenceItem == null) {
                    AddressSelector addressSelector = new AddressSelector(AddressSelector.AddressLevel.LEVEL3) {
                        @Override
                        public ViewGroup getPickerContainer() {
                            return (ViewGroup) FenceTerritorySettingActivity.this.findViewById(R.id.decorview_pickerview);
                        }

                        @Override
                        public void onAddressSelected(String[] names) {
                            // Both strings are rebuilt from scratch on each selection.
                            selectedAddress = "";
                            String fenceAddress = "";
                            for (int i = 0; i < names.length; i++) {
                                selectedAddress += names[i];
                                if (i < names.length - 1) {
                                    selectedAddress += "-";
                                }
                                if (!TextUtils.isEmpty(names[i])) {
                                    // With three or more levels the first name is dropped when it
                                    // equals the second. Example: {"X","X","Y"} gives
                                    // selectedAddress "X-X-Y" and fenceAddress ",X,Y", shown as
                                    // "XY", while {"X","W","Y"} is shown as "XWY". With two levels
                                    // the first name is always kept.
                                    if (i == 0 && i + 1 < names.length - 1) {
                                        if (!names[i].equals(names[i + 1])) {
                                            fenceAddress += names[i];
                                        }
                                    } else {
                                        fenceAddress += names[i];
                                    }
                                    // A comma follows a name only when the next name is not empty;
                                    // empty names add nothing here but still add a '-' to
                                    // selectedAddress.
                                    if (i < names.length - 1 && !TextUtils.isEmpty(names[i + 1])) {
                                        fenceAddress += ",";
                                    }
                                }
                            }
                            // The commas are stripped before display, so the shown city is the
                            // kept names run together.
                            tvCityDes.setText(fenceAddress.replace(",", ""));
                        }
                    };
                    // The previous selection, split back into its levels, is handed to the picker.
                    addressSelector.showPicker(this, AddressSelector.splitAddress(selectedAddress));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server to drop the edited fence, identified by its service id and whether it is a
     * center fence; fenceItem must be non-null, which the cancel branch ensures. On a successful
     * reply the returned list becomes the list screen's pending fences and the screen finishes; a
     * failed reply only hides the loading view and leaves the screen open.
     */
    public final void deleteFence() {
        ServerApi.fetchFenceListAsync(deviceId, fenceItem.isCenterFence(), fenceItem.getIdInService(), new Observer<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(ApiRequest<List<I_Fence_Item>> listApiRequest) {
                dismissLoading();
                if (listApiRequest.isTrue()) {
                    ElectronicFenceListActivity.pendingFences = listApiRequest.getData();
                    // 2: deleted
                    setResult(RESULT_OK, IntentOptions.createOptionIntent(2));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    public final void saveFence() {
        // An empty city text means nothing was picked, so the user is asked to choose a city and
        // nothing is sent.
        String _address = tvCityDes.getText().toString();
        if (TextUtils.isEmpty(_address)) {
            ToastUtils.showShort(getString(R.string.string_sel_city));
            return;
        }
        boolean isNew = true;
        TerritoryFenceBean temp = new TerritoryFenceBean();
        // Only an existing TerritoryFenceBean is updated; its fields are copied into a new bean,
        // so the edited item is not changed before the server accepts it. A null item, or any
        // other kind, is sent as a new fence.
        if (fenceItem instanceof TerritoryFenceBean) {
            isNew = false;
            temp.copyFrom(fenceItem);
        }
        temp.setEnterStatus(enterEnabled);
        temp.setExitStatus(exitEnabled);
        // The displayed city text is used both as the name and as the district field.
        temp.setDd_name(tvCityDes.getText().toString());
        temp.setDd_districtfence(tvCityDes.getText().toString()); //地域围栏会使用这个地址


        // Effectively final copy so the observer can read it.
        boolean finalIsNew = isNew;
        ServerApi.subscribeFenceUpdate(deviceId, isNew, temp, new Observer<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(ApiRequest<List<I_Fence_Item>> listApiRequest) {
                if (listApiRequest.isTrue()) {
                    // When editing, the fence in the reply with the same service id is copied into
                    // the shared fenceItem, so the object the caller passed to start() carries the
                    // server's values; a null service id skips this.
                    if (getFenceItem() != null) {
                        List<I_Fence_Item> list = listApiRequest.getData();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                I_Fence_Item item = list.get(i);
                                if (getFenceItem().getIdInService() != null &&
                                        getFenceItem().getIdInService().equals(item.getIdInService())) {
                                    getFenceItem().copyFrom(item);
                                    break;
                                }
                            }
                        }
                    }
                    // The list screen picks up the whole returned list from this static.
                    ElectronicFenceListActivity.pendingFences = listApiRequest.getData();
                    // 1: created, 3: saved
                    setResult(RESULT_OK, IntentOptions.createOptionIntent(finalIsNew ? 1 : 3));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The static fields are cleared here, so a later start() must set them again before this
        // screen reads them; they stay while the screen is recreated (turned), as the new one
        // reads them.
        dismissLoading();
        super.onDestroy();
        if (!isChangingConfigurations()) {
            fenceItem = null;
            deviceId = null;
        }
    }
}
