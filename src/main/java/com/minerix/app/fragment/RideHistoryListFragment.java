/*
 * Shows a paged, pull-to-refresh list of past rides for the default device, over a date window
 * picked by a string resource id passed in the fragment arguments. loadData reads that id, and
 * initDateRange turns it into startDate, endDate and the showTimeRange flag. A RefreshLoader then
 * drives requestRides for each refresh or load-more. requestRides queries the server off the main
 * thread and hands the response back to the main thread, where addValidRides appends rows with a
 * positive numeric distance to historyList, the same list the adapter from initViews renders.
 * showTimeRange is shared by row binding and the detail launch.
 */
package com.minerix.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.app.activity.RideHistoryDetailActivity;
import com.minerix.base.R;
import com.minerix.base.bean.h5type43.Device_driving_behavior_list;
import com.minerix.base.bean.h5type43.H5Type43Bean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.xt.common.fragment.BasePageFragment;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.session.SessionStore;
import app.ui.helper.DateRangeUtils;
import app.util.DateUtils;
import app.util.QuarterUtils;
import app.util.StringUtils2;
import app.timer.ThreadUtils;
import lib.common.base.http.RefreshLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RideHistoryListFragment extends BasePageFragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Holds a string resource id, not a count; it selects one branch in initDateRange, and stays 0
     * when no arguments were given.
     */
    public int historyRangeId;

    /**
     * The adapter's backing list; it is changed only inside requestRides' main-thread callback and
     * cleared on refresh.
     */
    public List<Device_driving_behavior_list> historyList = new ArrayList<>();//历史出行
    public CommonAdapter<Device_driving_behavior_list> adapter;
    /**
     * Window sent to the server as date strings, set once per loadData by initDateRange.
     */
    public Date startDate, endDate;
    /**
     * True only for the today range: rows then show a start-to-end time span and the detail screen
     * receives "true"; the other ranges show the day field and pass "false".
     */
    public Boolean showTimeRange;
    public RefreshLoader refreshLoader;//刷新,加载数据帮助类


    public RideHistoryListFragment() {
    }

    @Override
    public void loadData() {
        Bundle b = getArguments();
        if (b != null) {
            historyRangeId = getArguments().getInt("strId");
        }

        // The window is computed before the loader is created, so every request it issues uses the
        // chosen range.
        initDateRange();

        // Both callbacks forward to requestRides and differ only in the refresh flag, which
        // decides whether the list is cleared before the new page is added.
        refreshLoader = new RefreshLoader(refreshLayout) {
            @Override
            public void onLoadMore(int page, int pageSize) {
                requestRides(page, pageSize, false);
            }

            @Override
            public void onRefresh(int page, int pageSize) {
                requestRides(page, pageSize, true);
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return true;
            }
        };
        refreshLoader.start();
    }

    public final void initDateRange() {
        // For the today range, start is the current day at 00:00:00 and end is the same day at
        // 23:59:59, built by the two helpers below.
        if (historyRangeId == R.string.str_today) {
            startDate = startOfToday();
            endDate = endOfToday();
            showTimeRange = true;
        } else if (historyRangeId == R.string.string_ride_history1) {
            startDate = DateRangeUtils.getWeekStart();
            endDate = DateRangeUtils.getWeekEnd();
            showTimeRange = false;
        } else if (historyRangeId == R.string.string_ride_history2) {
            startDate = DateRangeUtils.getMonthStart();
            endDate = DateRangeUtils.getMonthEnd();
            showTimeRange = false;
        } else if (historyRangeId == R.string.string_ride_history3) {
            // The quarter's boundary dates are formatted with patterns whose day and time parts
            // are fixed text, then parsed back, so only year and month come from the quarter
            // dates.
            startDate = DateUtils.parse(DateUtils.format("yyyy-MM-01 00:00:00", QuarterUtils.getQuarterStartDate()));
            endDate = DateUtils.parse(DateUtils.format("yyyy-MM-31 23:59:59", QuarterUtils.getQuarterEndDate()));
            showTimeRange = false;
        } else if (historyRangeId == R.string.string_ride_history4) {
            // Roughly the last half year: from the moment 182 days before now up to now.
            startDate = DateUtils.parse(DateUtils.dayOffsetString(-182));
            endDate = DateUtils.parse(DateUtils.nowString());
            showTimeRange = false;
        } else if (historyRangeId == R.string.string_ride_history5) {
            // A rolling one-year window: endDate is the current instant and startDate the same
            // instant one calendar year earlier.
            Calendar dateAndTime = Calendar.getInstance();
            dateAndTime.setTime(new Date(System.currentTimeMillis()));
            endDate = dateAndTime.getTime();
            dateAndTime.add(Calendar.YEAR, -1);
            startDate = dateAndTime.getTime();
            showTimeRange = false;
        }

    }

    @Override
    public void initViews() {
        hideHeaderBar();

        MyRecyclerViewUtils.addDivider(recyclerView, 19.0F, R.color.colorTransparent);

        adapter = new CommonAdapter<Device_driving_behavior_list>(getContext(), R.layout.layout_item_ride_history,
                historyList) {
            @Override
            public void convert(ViewHolder holder, Device_driving_behavior_list b, int position) {
                if (b != null) {
                    // For today's rows both ends fall on the same day, so the start string is
                    // followed by " - " and only the HH:mm:ss part of the end time.
                    if (showTimeRange) {
                        holder.setText(R.id.textViewDate, b.getDdbi_start_time() + " - " + DateUtils.format("HH:mm:ss", DateUtils.parse(b.getDdbi_end_time())));
                    } else
                        holder.setText(R.id.textViewDate, b.getDdbi_day());

                    String[] s;
                    if (showTimeRange) {
                        s = ApiConfig.RideFormatter.formatDistance(b);
                    } else {
                        s = ApiConfig.RideFormatter.formatDistance(b);
                    }
                    // formatDistance returns a two-element array: index 0 is the number text and
                    // index 1 the unit text.
                    holder.setText(R.id.textViewDistance, s[0]);
                    holder.setText(R.id.textViewDistanceUnit, s[1]);

                    holder.setText(R.id.textViewDuring, ApiConfig.RideFormatter.formatDuration(b.getDdbi_duration()));
                    holder.setText(R.id.textViewSpeed, ApiConfig.RideFormatter.formatSpeed(b));
                }

                // Backgrounds alternate by position parity: even positions get the purple drawable
                // and odd ones the green one, whatever the data.
                if (position % 2 == 0) {
                    holder.setBackgroundRes(R.id.imageView, R.drawable.rect_solidpurpleb7a1fb_tlcorner10px_blcorner10px);
                } else {
                    holder.setBackgroundRes(R.id.imageView, R.drawable.rect_solidgreen13cc3e_tlcorner10px_blcorner10px);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes historyList directly because the adapter was built on this
                // same list instance.
                Device_driving_behavior_list b = historyList.get(position);
                // The detail screen gets the ride id and showTimeRange as the string "true" or
                // "false".
                startActivityWithStrings(RideHistoryDetailActivity.class, new String[]{b.getDdbi_id(), showTimeRange + ""});
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Keeps the current date and sets the time to 23:59:59; milliseconds are left as they were in
     * the current time.
     */
    public final Date endOfToday() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        //设置时分秒
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTime();
    }


    /**
     * Keeps the current date and sets the time to midnight; milliseconds are not cleared, so they
     * carry the current instant's milliseconds.
     */
    public final Date startOfToday(
    ) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        //设置时分秒
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    public final void requestRides(final int page, final int pageSize, final boolean refresh) {
        // Without a default device nothing is requested, but finishing the loader still ends its
        // refresh or load-more state.
        final H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
        if (device == null) {
            refreshLoader.finish();
            return;
        }
        // The server query blocks until it returns, so it runs on a background thread and only the
        // result handling goes back to the UI.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                showLoading();

                // Page and page size are sent as decimal strings, and both dates go through
                // DateUtils.toDateString.
                final ApiRequest response = ServerApi.queryRideHistory(device, DateUtils.toDateString(startDate),
                        DateUtils.toDateString(endDate), "" + page, "" + pageSize);

                dismissLoading();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the main thread, where the list's adapter reads the rows.
                        if (response.isTrue()) {
                            // A refresh reloads from the first page, so old rows are dropped
                            // before the page is added; load-more only appends.
                            if (refresh) {
                                historyList.clear();//避免重复数据;
                            }
                            H5Type43Bean bean = (H5Type43Bean) response.getData();
                            addValidRides(bean);
                        }
                        // The list is updated even when the fragment is detached, but the loader
                        // and adapter are touched only while it is attached.
                        if (isAttached()) {
                            refreshLoader.finish();
                            if (response.isTrue()) {
                                // The adapter is notified only on success; a failed response
                                // leaves the list and display unchanged.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    //只保存有效的行程。有效行程：行程大于0
    public final void addValidRides(H5Type43Bean bean) {
        // A null bean or a null ride list adds nothing and leaves existing rows as they are.
        if (bean == null) {
            return;
        }

        List<Device_driving_behavior_list> rides = bean.getDevice_driving_behavior_list();
        if (rides == null) {
            return;
        }

        for (Device_driving_behavior_list b : rides) {
            // Rows whose distance is missing or rejected by StringUtils2.isNumber are skipped
            // before parsing. Of the text that passes, "0" gives km = 0 and is dropped, while
            // "3.2" gives 3.2 and is kept.
            if (b.getDdbi_distance() == null || !StringUtils2.isNumber(b.getDdbi_distance())) {
                continue;
            }

            String distance = b.getDdbi_distance();
            double km = Double.parseDouble(distance);
            if (km <= 0) {
                continue;
            }

            // Kept rows are appended in the order the server returned them.
            historyList.add(b);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ride_history;
    }

    @Override
    public void onPageVisible() {
    }
}
