/*
 * Lists vehicle diagnostic trouble codes that are passed in as JSON. initData parses the list,
 * sets the title, adds row dividers and binds a CommonAdapter. The adapter fills each row with the
 * code and its description, each prefixed by a localized label.
 */
package com.minerix.app.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minerix.base.R;
import com.minerix.base.bean.vehiclecheck.VehicleErrorCodeBean;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class VehicleErrorListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_error_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The JSON is read from the second element of the array extra. If it does not parse, an
        // empty list is used, so the screen shows no rows instead of failing.
        List<VehicleErrorCodeBean> list = JsonUtils.parseList(getArrayExtra()[1], VehicleErrorCodeBean[].class);
        if (list == null) {
            list = new ArrayList<>();
        }

        setTitleText(getString(R.string.string_vehicle_check19));
        // A 1.0 divider goes between rows, with none after the last row.
        MyRecyclerViewUtils.addDivider(recyclerView, 1.0F, R.color.colorWhiteF2F2F2).setShowLastDivider(false);

        CommonAdapter<VehicleErrorCodeBean> adapter =
                new CommonAdapter<VehicleErrorCodeBean>(this, R.layout.layout_item_error_code, list) {
            @Override
            public void convert(ViewHolder holder, VehicleErrorCodeBean item, int position) {
                holder.setText(R.id.textView, getString(R.string.string_dtc) + " " + item.getCode());
                holder.setText(R.id.textView1, getString(R.string.string_diagnostic_trouble_description)
                        + " " + item.getCodeDetail());
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
