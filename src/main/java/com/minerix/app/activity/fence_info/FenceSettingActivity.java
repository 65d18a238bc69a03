/*
 * Shows a menu with two rows built by FenceSettingItem. Each row gets a title and a click action,
 * and its switch icon is hidden. The first row opens the administrative-area fence settings and
 * the second opens the centre fence info screen, both with the static fenceId.
 */
package com.minerix.app.activity.fence_info;

import android.view.View;
import android.widget.TextView;

import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

public class FenceSettingActivity extends BaseActivity {
    /**
     * Static and shared; passed unchanged to both screens this menu opens.
     */
    public static String fenceId = "";

    public static String getFenceId() {
        return fenceId;
    }


    /**
     * 显示相关
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_setting;
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }


    /**
     * 控件初始化
     */
    @Override
    public void initViews() {
        setTitleRes(R.string.fence_setting);
        new FenceSettingItem(findViewById(R.id.fenceSetting_item0), R.string.district_fence_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdminFenceSettingsActivity.start(FenceSettingActivity.this, fenceId);
            }
        });
        new FenceSettingItem(findViewById(R.id.fenceSetting_item1), R.string.center_fence_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CenterFenceInfoActivity.launch(FenceSettingActivity.this, fenceId);
            }
        });
    }

    public class FenceSettingItem {
        /**
         * Fills an included row layout: sets its title, hides the iv_switch view and makes the
         * whole row clickable.
         */
        public FenceSettingItem(View view, int titleRes, View.OnClickListener onClickListener) {
            TextView textV0 = view.findViewById(R.id.tv_title);
            textV0.setText(titleRes);
            View imageVSwitch = view.findViewById(R.id.iv_switch);
            imageVSwitch.setVisibility(View.GONE);
            view.setOnClickListener(onClickListener);
        }
    }

}
