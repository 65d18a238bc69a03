/*
 * Shows a list of a ride's speeding stretches, one row per stretch. initViews binds the layout and
 * sets the adapter over the still-empty details list. initData then fills details from the ride
 * held in the static field and refreshes the adapter. Each row is built from the stretch's first
 * and last point, and its two address lines fill in later through an asynchronous reverse geocode.
 * Because initData reads binding, it must run after initViews.
 */
package com.minerix.app.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.minerix.base.R;
import com.minerix.base.bean.DrivingTrackSegBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingBehaviorDatabBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.SpeedingBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.SpeedingPointBean;
import com.minerix.base.databinding.ActivitySpeedingDetailBinding;
import com.minerix.base.databinding.LayoutItemSpeedingDetailBinding;
import com.xt.common.activity.BaseActivity;

import app.config.ApiConfig.RideFormatter;
import app.ext.text.format.NumberFormatUtils;
import app.map.util.MapUtils;
import app.timer.ThreadUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the speeding stretches of a ride: when, how far, and where each began and ended with the
 * speed and the limit there. The ride arrives through the static field, which the caller sets
 * before starting this screen; onDestroy clears it unless the screen is being recreated.
 */
public class SpeedingDetailActivity extends BaseActivity {
    /**
     * Static, so the ride outlives this instance and a recreated screen can still read it.
     * onDestroy is the only place in this file that clears it.
     */
    public static DrivingTrackSegBean drivingTrack;

    public ActivitySpeedingDetailBinding binding;
    /**
     * Stretches with at least one point.
     */
    public final List<SpeedingBean> details = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_speeding_detail;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_speeding_detail);
        // The layout is inflated into the base class's content container, so its first child is
        // bound here rather than inflating the layout again.
        binding = ActivitySpeedingDetailBinding.bind(getContentContainer().getChildAt(0));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new SpeedingAdapter());
    }

    @Override
    public void initData() {
        // If there is no ride or no behaviour data, the list stays empty and the adapter shows
        // nothing.
        IhasdDrivingBehaviorDatabBean behavior = drivingTrack == null ? null : drivingTrack.getDdbiApiData();
        if (behavior == null || behavior.getSpeeding() == null) {
            return;
        }
        for (SpeedingBean speeding : behavior.getSpeeding()) {
            // Dropping null stretches and stretches without points here lets the adapter call
            // points.get(0) and get(size - 1) without checks. A stretch with a single point shows
            // that point as both its start and its end.
            if (speeding != null && speeding.getSpeeding_points() != null && !speeding.getSpeeding_points().isEmpty()) {
                details.add(speeding);
            }
        }
        // The adapter reads details directly and has no data of its own, so it must be told the
        // whole list changed.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Kept while the screen is recreated (turned), as the new one reads it.
        if (!isChangingConfigurations()) {
            drivingTrack = null;
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so it can reach details, getString and showAddress on the
     * enclosing screen.
     */
    public class SpeedingAdapter extends RecyclerView.Adapter<SpeedingHolder> {
        @NonNull
        @Override
        public SpeedingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpeedingHolder(LayoutItemSpeedingDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedingHolder holder, int position) {
            SpeedingBean speeding = details.get(position);
            List<SpeedingPointBean> points = speeding.getSpeeding_points();
            // The stretch's start and end are its first and last points in the order the data
            // lists them. Nothing here sorts the points by time.
            SpeedingPointBean start = points.get(0);
            SpeedingPointBean end = points.get(points.size() - 1);
            LayoutItemSpeedingDetailBinding item = holder.item;
            // loc_time is in seconds, as in the other ride points.
            item.textViewTime.setText(DateUtils.formatTime("yyyy/MM/dd HH:mm:ss", start.getLoc_time())
                    + " - " + DateUtils.formatTime("HH:mm:ss", end.getLoc_time()));
            // The distance arrives in metres, like the ride's own.
            String[] distance = RideFormatter.formatDistance(speeding.getSpeeding_distance() / 1000D);
            // For example, a speeding_distance of 1500 is passed as 1.5, and the two parts that
            // formatDistance returns are joined after the label.
            item.textViewDistance.setText(getString(R.string.string_speeding_distance) + distance[0] + distance[1]);
            item.textViewStartActualSpeedValue.setText(NumberFormatUtils.formatDecimal(start.getActual_speed(), 0) + "km/h");
            // The limit is shown exactly as the point holds it. Only the actual speed is rounded,
            // to zero decimals.
            item.textViewStartMaxSpeedValue.setText(start.getLimit_speed() + "km/h");
            item.textViewEndActualSpeedValue.setText(NumberFormatUtils.formatDecimal(end.getActual_speed(), 0) + "km/h");
            item.textViewEndMaxSpeedValue.setText(end.getLimit_speed() + "km/h");
            showAddress(item.textViewStartAddress, getString(R.string.string_speeding_start), start);
            showAddress(item.textViewEndAddress, getString(R.string.string_speeding_end), end);
        }

        @Override
        public int getItemCount() {
            return details.size();
        }
    }

    /**
     * Shows the label, then the label with the address once the point is looked up; the view's tag
     * keeps a recycled row from taking an older row's answer.
     */
    public final void showAddress(final TextView view, final String label, final SpeedingPointBean point) {
        // The bare label shows at once, so a recycled row never keeps the previous row's address
        // while the lookup is running.
        view.setText(label);
        // The tag holds this exact point object, and the callback compares it by identity.
        view.setTag(point);
        MapUtils.reverseGeocodeAsync(MapUtils.newLatLng(point.getLatitude(), point.getLongitude()), new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                // The result is posted to the main thread because the TextView may only be changed
                // there.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // By the time the answer comes, the row may have been rebound to another
                        // stretch or the screen may be gone. In either case the answer is dropped.
                        if (view.getTag() == point && isActivityAlive()) {
                            view.setText(label + result.getAddress());
                        }
                    }
                });
            }
        });
    }

    /**
     * Static, and it holds only the row binding. The adapter reaches each row's views through
     * item.
     */
    public static class SpeedingHolder extends RecyclerView.ViewHolder {
        public final LayoutItemSpeedingDetailBinding item;

        public SpeedingHolder(LayoutItemSpeedingDetailBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
