/*
 * Edits the automatic center fence of one device. initData fetches the fence list, keeps the first
 * entry as the bean, shows its radius and builds three toggle rows from its enter, exit and ACC-on
 * status codes. The minus and add buttons change the bean's radius in steps of 100, kept within
 * 500 to 5000. The row toggles flip flags in items. OK copies those flags back into the bean as
 * "10"/"20" codes, forces the type to "10", submits the bean and closes on success. The device id
 * reaches this screen through a static field that launch sets.
 */
package com.minerix.app.activity.fence_info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.bean.CenterFenceBean;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.ui.decoration.DecorationUtils;
import app.api.ApiRequest;
import app.api.ServerApi;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutomaticFenceSettingsActivity extends BaseActivity {

    /**
     * Static so that launch can hand the id over before the activity exists. It is shared by every
     * instance, and the latest launch overwrites it.
     */
    public static String deviceId = "";
    public TextView radiusText;
    public View okButton;
    public View minusView;
    public View addView;

    /**
     * Null until the first fetch succeeds. All three click paths return early while it is null, so
     * nothing can be edited or sent before data loads.
     */
    public CenterFenceBean fenceBean;

    /**
     * Each element is {label String, Boolean on}. initData fixes the order as 0 enter, 1 exit, 2
     * ACC on, and the OK handler reads the flags by those indexes.
     */
    public List<Object[]> items = new ArrayList<>();
    public CommonAdapter<Object[]> adapter;

    public static void launch(Activity context, String deviceId) {
        Intent intent = new Intent(context, AutomaticFenceSettingsActivity.class);
        // Set before startActivity so that initData in the new instance reads this id.
        AutomaticFenceSettingsActivity.deviceId = deviceId;
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_automatic_fence_settings;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.auto_fence);

        RecyclerView recyclerView = findViewById(R.id.recyclerV);
        okButton = findViewById(R.id.btnOk);
        minusView = findViewById(R.id.imageVMinus);
        radiusText = findViewById(R.id.textVRadius);
        addView = findViewById(R.id.imageVAdd);

        okButton.setOnClickListener(clickListener);
        minusView.setOnClickListener(clickListener);
        addView.setOnClickListener(clickListener);

        DecorationUtils.createItemDecoration(recyclerView, LinearLayoutManager.VERTICAL, 0.5f, R.color.dividerColor2);

        // The adapter holds the items list itself, so rows added later in initData appear once
        // notifyDataSetChanged runs.
        adapter = new CommonAdapter<Object[]>(this, R.layout.layout_item_toggle_button, items) {
            @Override
            public void convert(ViewHolder viewHolder, final Object[] item, int i) {
                viewHolder.setText(R.id.textV, (String) item[0]);
                View imageView = viewHolder.getView(R.id.imageV);
                boolean selected = (boolean) item[1];
                imageView.setSelected(selected);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the flag inside the shared array in place, so the OK handler later
                        // sees the new value. The rebind then redraws the selected state.
                        item[1] = !(boolean) item[1];
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == okButton) {
                if (fenceBean == null || items.isEmpty()) {
                    return;
                }

                // Saving from this screen always marks the fence alarm type as automatic.
                fenceBean.setDc_type("10");

                // "10" = enabled, "20" = disabled
                boolean on1 = (boolean) items.get(0)[1];
                if (on1) {
                    fenceBean.setDc_enter_status("10");
                } else {
                    fenceBean.setDc_enter_status("20");
                }

                boolean on2 = (boolean) items.get(1)[1];
                if (on2) {
                    fenceBean.setDc_exit_status("10");
                } else {
                    fenceBean.setDc_exit_status("20");
                }

                boolean on3 = (boolean) items.get(2)[1];
                if (on3) {
                    fenceBean.setDc_accon_status("10");
                } else {
                    fenceBean.setDc_accon_status("20");
                }

                // On a successful result, the first returned item replaces fenceBean and the
                // activity finishes. A result whose isTrue is false, or an error, leaves the
                // screen open without feedback.
                ServerApi.subscribeFenceUpdate(deviceId, false, fenceBean, new Observer<ApiRequest<List<I_Fence_Item>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiRequest<List<I_Fence_Item>> request) {
                    if (!request.isTrue()){
                        return;
                    }
                        ToastUtils.showShort(request.getMessage());
                        fenceBean = (CenterFenceBean) request.getData().get(0);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else if (view == minusView) {
                if (fenceBean == null) {
                    return;
                }

                // The radius is stored as a string on the bean and parsed on every tap. Example:
                // 560 becomes 460, which is raised to the 500 floor. At 500 the minimum toast is
                // shown instead.
                int radius = Integer.parseInt(fenceBean.getDc_radius());
                if (radius > 500) {
                    radius -= 100;
                    if (radius < 500) {
                        radius = 500;
                    }
                    radiusText.setText(String.format(Locale.getDefault(), "%d", radius));
                    // Only the in-memory bean changes here; the server receives the new radius
                    // when OK is pressed.
                    fenceBean.setDc_radius(radius + "");
                } else {
                    ToastUtils.showShort(getString(R.string.fence_radius_min));
                }

            } else if (view == addView) {
                if (fenceBean == null) {
                    return;
                }

                // Example: 4950 becomes 5050, which is capped at 5000. At 5000 the maximum toast
                // is shown instead.
                int radius = Integer.parseInt(fenceBean.getDc_radius());
                if (radius < 5000) {
                    radius += 100;
                    if (radius > 5000) {
                        radius = 5000;
                    }
                    radiusText.setText(String.format(Locale.getDefault(), "%d", radius));
                    fenceBean.setDc_radius(radius + "");
                } else {
                    ToastUtils.showShort(getString(R.string.fence_radius_max));
                }

            }
        }
    };

    @Override
    public void initData() {
        ServerApi.subscribeFenceList(deviceId, true, new Observer<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiRequest<List<I_Fence_Item>> request) {
            if (!request.isTrue()){
                return;
            }
                if (request == null || request.getData() == null || request.getData().isEmpty() || request.getData().get(0) == null) {
                    return;
                }
                // The first fence of the list is treated as the center fence and cast to
                // CenterFenceBean.
                fenceBean = (CenterFenceBean) request.getData().get(0);

                radiusText.setText(fenceBean.getDc_radius());

                // A row starts switched on only when its status code equals "10"; any other value,
                // including null, starts it off.
                items.add(new Object[]{getString(R.string.center_fence_tip1), TextUtils.equals(fenceBean.getDc_enter_status(), "10")});
                items.add(new Object[]{getString(R.string.center_fence_tip2), TextUtils.equals(fenceBean.getDc_exit_status(), "10")});
                items.add(new Object[]{getString(R.string.center_fence_tip3), TextUtils.equals(fenceBean.getDc_accon_status(), "10")});
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
