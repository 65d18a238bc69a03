/*
 * Shows a ride-history screen with a horizontal tab strip in a RecyclerView above a ViewPager,
 * where each of six tabs pairs with one RideHistoryListFragment. Each fragment gets its tab's
 * string resource id as the "strId" argument. Both a tab click and a page swipe go through
 * selectTab, which stores selectedIndex and redraws the strip so only that tab shows its marker
 * image. A tab click also moves the pager. initViews must create pagerAdapter before it calls
 * refreshFragments, because refreshFragments notifies that adapter. The statistics icon and the
 * statistics text both open TjjH5Activity.
 */
package com.minerix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.minerix.app.fragment.RideHistoryListFragment;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程记录
 */
public class RideHistoryActivity extends BaseActivity {
    /**
     * The generated RideHistoryActivity_ViewBinding fills these five fields from the layout ids,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.imageViewBack1)
    public ImageView viewBack;
    @BindView(R.id.indicator)
    public RecyclerView indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.textViewStatistics)
    public TextView textViewStatistics;
    @BindView(R.id.imageViewStatistics)
    public ImageView imageViewStatistics;

    /**
     * tabs的集合
     */
    public List<Integer> tabTitles;
    /**
     * Starts at 0, so the first tab shows its marker before anything is clicked.
     */
    public int selectedIndex;//选中的条目
    public CommonAdapter<Integer> tabAdapter;
    public FragmentPagerAdapter pagerAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        hideTitleBarView();
        // One listener serves both the icon and the text, so either of them opens the same page.
        View.OnClickListener listener2 = v -> {
            //统计
            startActivityWithExtra(TjjH5Activity.class, "1230110");
        };
        imageViewStatistics.setOnClickListener(listener2);
        textViewStatistics.setOnClickListener(listener2);

        //init tabs
        MyRecyclerViewUtils.MyItemDecoration decoration = MyRecyclerViewUtils.addDivider(indicator, 0, 20, R.color.colorTransparent);
        // With the outer dividers off, the 20-unit gaps appear only between tabs and not at the
        // ends of the strip.
        decoration.setShowFirstDivider(false);
        decoration.setShowLastDivider(false);
        // The order of adds sets both the tab order and the page order, so strip position i always
        // matches page i.
        tabTitles = new ArrayList<>();
        tabTitles.add(R.string.str_today);
        tabTitles.add(R.string.string_ride_history1);
        tabTitles.add(R.string.string_ride_history2);
        tabTitles.add(R.string.string_ride_history3);
        tabTitles.add(R.string.string_ride_history4);
        tabTitles.add(R.string.string_ride_history5);
        tabAdapter = new CommonAdapter<Integer>(RideHistoryActivity.this
                , R.layout.layout_item_indicator, tabTitles) {
            @Override
            public void convert(ViewHolder holder, Integer s, int position) {
                // The stored resource id is turned into text each time a row binds.
                holder.setText(R.id.textView, getString(s));
                View imageView = holder.getView(R.id.imageView);
                // Only the selected row shows the marker. INVISIBLE rather than GONE keeps its
                // space, so the labels don't shift when the selection moves.
                if (position == getSelectedIndex()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        };
        indicator.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectTab(position);
                // Moving the pager fires onPageSelected, which calls selectTab again with the same
                // index. The repeat is harmless.
                viewPager.setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Keeps as many pages alive on each side as there are tabs, so all six fragments stay
        // attached while the user swipes.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        // With this behavior only the visible page's fragment reaches the resumed state; the
        // others stay at started.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()
                , FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return getFragments().size();
            }

            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags each fragment by this id, so page 2 always looks for
                // the fragment tagged with id 2.
                return position;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as unchanged means notifyDataSetChanged updates the count
                // but does not destroy pages it already holds.
                return POSITION_UNCHANGED;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This must follow setAdapter, since refreshFragments calls
        // pagerAdapter.notifyDataSetChanged.
        refreshFragments();

        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinds every tab row so that convert moves the marker to the new index.
        tabAdapter.notifyDataSetChanged();
    }

    private int getSelectedIndex() {
        return selectedIndex;
    }

    private void selectTab(int index) {
        setSelectedIndex(index);
    }

    public List<Fragment> fragments = new ArrayList<>();

    private List<Fragment> getFragments() {
        return fragments;
    }

    public final Fragment createFragment(int strId) {
        // Built through the manager's FragmentFactory, the same route the manager uses to recreate
        // fragments. The strId argument tells each list which tab it serves.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), RideHistoryListFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putInt("strId", strId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the page list from tabTitles. Old fragments are first removed from the manager, and
     * executePendingTransactions finishes that removal before the list is cleared. On the first
     * call the list is empty, so the transaction removes nothing. commitAllowingStateLoss lets
     * this run even after the state has been saved.
     */
    public final void refreshFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
        getFragments().clear();
        // Notifies once with the list empty and again after refilling it, so the adapter sees the
        // count drop to zero and then rise to six.
        pagerAdapter.notifyDataSetChanged();
        for (int i = 0; i < tabTitles.size(); i++) {
            Fragment fragment = createFragment(tabTitles.get(i));
            getFragments().add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ride_history;
    }
}
