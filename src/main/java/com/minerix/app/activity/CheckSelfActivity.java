/*
 * Runs a vehicle self-check request and shows the outcome as a header plus a three-row list,
 * driven by one integer state. initData subscribes through ServerApi.subscribeDeviceCheck, and the
 * observer calls showLoading2 on subscribe, then showResult with the received VehicleCheckBean or
 * showError on failure. Each of those three methods sets checkState, updates the header texts,
 * icon and the swap between checkingView and the retry view, and then calls notifyDataSetChanged.
 * The adapter's convert then re-renders every row from checkState and vehicleCheck alone. Rows
 * that report faults record their error list in errorCodeMap while being bound, and clicking such
 * a row opens VehicleErrorListActivity with that list as JSON.
 */
package com.minerix.app.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minerix.app.bean.CarCheckItemBean;
import com.minerix.app.bean.DeviceCheckInfo;
import com.minerix.app.bean.I_List_Item;
import com.minerix.app.ui.RecycleViewDivider;
import com.minerix.base.R;
import com.minerix.base.bean.vehiclecheck.VehicleCheckBean;
import com.minerix.base.bean.vehiclecheck.VehicleErrorCodeBean;
import com.xt.common.activity.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.api.ApiRequest;
import app.api.ServerApi;

import app.util.JsonUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Header views and checkingNewView are only assigned by the binding class and by initViews, so the
 * show methods that touch them rely on those having run before the observer calls back.
 */
public class CheckSelfActivity extends BaseActivity {

    @BindView(R.id.tvTimeDes)
    public TextView tvTimeDes;
    @BindView(R.id.tvCondition)
    public TextView tvCondition;
    @BindView(R.id.tvConditionDes)
    public TextView tvConditionDes;
    @BindView(R.id.checkingView)
    public View checkingView;
    /**
     * Not bound by annotation; bindRetryButton looks it up, and it serves both as the retry
     * control and as the view swapped with checkingView.
     */
    public TextView checkingNewView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvTitleDes)
    public TextView tvTitleDes;

    /**
     * Three fixed rows added in initViews: position 0 is the IPU row, 1 the BCU row and 2 the TBOX
     * row, which are also the keys errorCodeMap can hold.
     */
    public List<I_List_Item> items = new ArrayList<>();
    @BindView(R.id.ivIcon)
    public ImageView ivIcon;
    /**
     * Reassigned on every initData call and disposed in onDestroy.
     */
    public Disposable checkSubscription;
    // 1 = checking, 2 = result shown, 3 = error
    public int checkState;
    /**
     * Latest check result; null when the response carried no data, which showResult treats like
     * status "2".
     */
    public VehicleCheckBean vehicleCheck;
    public CommonAdapter<I_List_Item> itemAdapter;
    /**
     * Adapter position to that row's fault list; filled by convert only for rows bound with
     * faults, read by the click listener.
     */
    public Map<Integer, List<VehicleErrorCodeBean>> errorCodeMap = new HashMap<>();
    /**
     * True from initData until the observer receives onNext, onError or onComplete; row clicks are
     * ignored while it is set.
     */
    public boolean checking = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_self;
    }

    @Override
    public void initData() {
        checking = true;
        checkSubscription = ServerApi.subscribeDeviceCheck(new Observer<ApiRequest<DeviceCheckInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading2();
            }

            @Override
            public void onNext(ApiRequest<DeviceCheckInfo> devicesApiRequest) {
                // Cleared before showResult so that row clicks work as soon as the rows are
                // re-rendered.
                checking = false;
                // A response without data still counts as a result rather than an error:
                // vehicleCheck becomes null and showResult shows the no-data texts.
                if (devicesApiRequest.getData() != null) {
                    vehicleCheck = devicesApiRequest.getData().getDevice_check_info();
                } else {
                    vehicleCheck = null;
                }
                showResult();
            }

            @Override
            public void onError(Throwable e) {
                checking = false;
                showError();
            }

            // Only the flag is reset here; the views were already updated by onNext or onError.
            @Override
            public void onComplete() {
                checking = false;
            }
        });
    }

    @Override
    public void initViews() {

        getTitleBar().titleView.setText(R.string.string_checking_title);

        items.add(new CarCheckItemBean(getString(R.string.string_vehicle_check8_2)));
        items.add(new CarCheckItemBean(getString(R.string.string_vehicle_check8_1)));
        items.add(new CarCheckItemBean(getString(R.string.string_vehicle_check8)));

        // convert keeps no per-item state: the value text, its colour and the arrow of each row
        // are derived from checkState and vehicleCheck on every rebind.
        itemAdapter = new CommonAdapter<I_List_Item>(this, R.layout.layout_condition_check_item, items) {
            @Override
            public void convert(ViewHolder viewHolder, I_List_Item item, int position) {

                TextView tvTitleDes = viewHolder.getView(R.id.tvTitleDes);
                tvTitleDes.setText(item.getTitleDes());

                // State 1 shows in-progress grey text without arrow; state 0 before any callback,
                // state 3 after an error, or state 2 with a null vehicleCheck all fall to the last
                // branch, which blanks the value text.
                if (checkState == 1) {
                    ((TextView) viewHolder.getView(R.id.tvValueDes)).setText(R.string.string_vehicle_check15);

                    viewHolder.setTextColorRes(R.id.tvValueDes, R.color.colorBlack777777);
                    viewHolder.setVisible(R.id.imageViewMore, false);
                } else if (checkState == 2 && vehicleCheck != null) {

                    if ("2".equals(vehicleCheck.getCheck_status())) { //无法获取状态
                        ((TextView) viewHolder.getView(R.id.tvValueDes)).setText(R.string.stringNoMsg);
                        viewHolder.setTextColorRes(R.id.tvValueDes, R.color.colorBlack000000);
                        viewHolder.setVisible(R.id.imageViewMore, false);
                    } else {

                        List<VehicleErrorCodeBean> errorInfoList = null;

                        if (vehicleCheck.getCheck_list() != null) {

                            TextView v = viewHolder.getView(R.id.tvTitleDes);

                            // The fault list is picked by comparing the row's shown title with the
                            // same three string resources used in initViews, so both places must
                            // stay in step; a title matching none leaves errorInfoList null and
                            // the row reads as fault-free.
                            if (TextUtils.equals(v.getText(), getString(R.string.string_vehicle_check8))) {
                                //tbox
                                errorInfoList = vehicleCheck.getCheck_list().getTBOX();
                            } else if (TextUtils.equals(v.getText(), getString(R.string.string_vehicle_check8_2))) {
                                //IPU
                                errorInfoList = vehicleCheck.getCheck_list().getIPU();
                            } else if (TextUtils.equals(v.getText(), getString(R.string.string_vehicle_check8_1))) {
                                //BCU
                                errorInfoList = vehicleCheck.getCheck_list().getBCU();
                            }
                        }

                        // A missing check_list, a missing component list and an empty list all
                        // show the same fault-free text in black without the arrow.
                        if (errorInfoList == null || errorInfoList.isEmpty()) {
                            ((TextView) viewHolder.getView(R.id.tvValueDes)).setText(R.string.string_vehicle_check17);
                            viewHolder.setTextColorRes(R.id.tvValueDes, R.color.colorBlack000000);
                            viewHolder.setVisible(R.id.imageViewMore, false);
                        } else {
                            // Only rows with faults are stored here; showResult empties the map
                            // for each new result.
                            errorCodeMap.put(position, errorInfoList);
                            ((TextView) viewHolder.getView(R.id.tvValueDes)).setText(R.string.string_vehicle_check18);
                            viewHolder.setTextColorRes(R.id.tvValueDes, R.color.colorRedE70012);
                            viewHolder.setVisible(R.id.imageViewMore, true);
                        }
                    }
                } else {
                    ((TextView) viewHolder.getView(R.id.tvValueDes)).setText("");
                }
            }
        };

        // Vertical list with 1 dp dividers between rows only, none above the first or below the
        // last.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecycleViewDivider divider = new RecycleViewDivider(this, 0, RecycleViewDivider.dpToPx(1), Color.parseColor("#F2F2F2"));
        divider.setShowHeaderDivider(false);
        divider.setShowLastDivider(false);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // During a check the map can still hold entries from the previous result, because
                // it is only cleared by showResult and showError, so clicks are dropped.
                if (checking) {
                    return;
                }

                // Null means the row had no faults or has not been bound since the map was last
                // cleared.
                List<VehicleErrorCodeBean> errorCodeBeans = errorCodeMap.get(position);
                if (errorCodeBeans == null) {
                    return;
                }
                if (errorCodeBeans.isEmpty()) {
                    return;
                }

                // The row title and the fault list serialized to JSON are passed to the detail
                // screen.
                startActivityWithArrayExtra(VehicleErrorListActivity.class,
                        (String) items.get(position).getTitleDes(), JsonUtils.toJson(errorCodeBeans));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // Run last so checkingNewView exists before any show method toggles its visibility.
        bindRetryButton();
    }

    /**
     * Each click on the retry view calls initData again, which starts a new subscription and
     * reassigns checkSubscription.
     */
    public final void bindRetryButton() {
        checkingNewView = findViewById(R.id.checkingViewNew);
        checkingNewView.setOnClickListener(v -> initData());
    }

    /**
     * Status mapping: null or "2" shows the no-data pair, "1" and "0" each have their own pair,
     * and any other value leaves the condition texts set by showLoading2.
     */
    public final void showResult() {

        // Skips all view work when the callback arrives after the activity is no longer alive.
        if (!isActivityAlive()) {
            return;
        }

        checkState = 2;

        // Falls back to the generic self-check label when the time is null or empty.
        if (vehicleCheck != null && !TextUtils.isEmpty(vehicleCheck.getCheck_time())) {
            tvTimeDes.setText(vehicleCheck.getCheck_time());
        } else {
            tvTimeDes.setText(R.string.string_self_check);
        }

        if (vehicleCheck == null || "2".equals(vehicleCheck.getCheck_status())) { //无法获取状态
            tvCondition.setText(R.string.string_vehicle_check_no_data);
            tvConditionDes.setText(R.string.string_vehicle_check2);
        } else if ("1".equals(vehicleCheck.getCheck_status())) {
            tvCondition.setText(R.string.string_vehicle_check3);
            tvConditionDes.setText(R.string.string_vehicle_check4);
        } else if ("0".equals(vehicleCheck.getCheck_status())) {
            tvCondition.setText(R.string.string_vehicle_check5);
            tvConditionDes.setText(R.string.string_vehicle_check20);
        }

        checkingView.setVisibility(View.GONE);
        checkingNewView.setVisibility(View.VISIBLE);

        ivIcon.clearAnimation();
        ivIcon.setImageResource(R.mipmap.icon_success_green);

        // With the three rows, String.valueOf(3) fills the format placeholder as "3";
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        tvTitleDes.setText(String.format(Locale.ENGLISH,
                getString(R.string.string_vehicle_check21), String.valueOf(items.size())));

        // Cleared right before the rebind, so convert refills the map only with positions that
        // have faults in this result.
        errorCodeMap.clear();
        itemAdapter.notifyDataSetChanged();
    }

    public final void showError() {

        // Set before the liveness check, so stale fault entries are dropped even when the views
        // are left untouched.
        checkState = 3;
        errorCodeMap.clear();

        if (!isActivityAlive()) {
            return;
        }

        tvTimeDes.setText(R.string.string_self_check);

        tvCondition.setText(R.string.string_vehicle_check1);

        tvConditionDes.setText(R.string.string_vehicle_check24);
        // A packed ARGB colour int passed directly instead of a colour resource.
        tvConditionDes.setTextColor(-17612);
        checkingView.setVisibility(View.GONE);
        checkingNewView.setVisibility(View.VISIBLE);

        ivIcon.clearAnimation();
        ivIcon.setImageResource(R.mipmap.icon_aram_yellow);

        tvTitleDes.setText(R.string.string_vehicle_check24);

        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the screen into state 1 and starts the spinner; clearAnimation in showResult and
     * showError is what stops it.
     */
    public final void showLoading2() {

        if (!isActivityAlive()) {
            return;
        }

        ivIcon.setImageResource(R.mipmap.icon_loading_green);

        // One full turn about the icon's centre per 1000 ms, repeating without end, with a linear
        // interpolator for constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(1000);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        ivIcon.setAnimation(rotateAnimation);

        tvTimeDes.setText(R.string.string_self_check);

        tvCondition.setText(R.string.string_vehicle_check7);

        tvConditionDes.setText(R.string.string_vehicle_check16);

        // The in-progress view is shown and the retry view hidden; showResult and showError
        // reverse this.
        checkingView.setVisibility(View.VISIBLE);
        checkingNewView.setVisibility(View.GONE);

        tvTitleDes.setText(R.string.string_vehicle_check7);

        checkState = 1;
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Disposes only when a subscription exists and is still active; it is null if initData never
     * ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (checkSubscription != null && !checkSubscription.isDisposed()) {
            checkSubscription.dispose();
        }
    }
}
