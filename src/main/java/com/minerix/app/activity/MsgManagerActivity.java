/*
 * Shows a tab strip over a view pager holding three message lists. initViews binds the layout,
 * builds the fragments in the same order as tabTitles and hands both to the pager adapter, whose
 * positions index the two lists together.
 */
package com.minerix.app.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.minerix.app.fragment.AlarmNotifyFragment;
import com.minerix.app.fragment.ListDataFragment;
import com.minerix.base.R;
import com.minerix.base.databinding.AcitivityMsgManagerBinding;
import com.xt.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The messages of the default vehicle, one tab per kind the server counts as unread: alarms,
 * which page in from the server, then interactive and system messages, which the app has no list
 * for and so show their empty panel.
 */
public class MsgManagerActivity extends BaseActivity {
    public AcitivityMsgManagerBinding binding;
    /**
     * Tab labels by position; this list must keep the same order and length as fragments.
     */
    public final List<Integer> tabTitles = Arrays.asList(R.string.string_msg_alarm,
            R.string.string_msg_interactive, R.string.string_msg_system);
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_msg_manager;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_msg);
        // The layout this screen supplies is the first child of the base screen's content
        // container.
        binding = AcitivityMsgManagerBinding.bind(getContentContainer().getChildAt(0));
        fragments.add(new AlarmNotifyFragment());
        // The two other tabs are plain lists, marked to show their empty panel.
        fragments.add(ListDataFragment.markNullContent(new ListDataFragment<>()));
        fragments.add(ListDataFragment.markNullContent(new ListDataFragment<>()));
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Only the page on screen is resumed, so each list loads when its tab is first shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances each time; the pager asks only for positions it has
                // not created yet.
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(tabTitles.get(position));
            }
        });
        binding.tabs.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initData() {
    }
}
