/*
 * Shows one trip in detail. initData reads a track id and an optional segment-only flag from the
 * array extra, then loads the track with loadTrack on the io scheduler. On the main thread it
 * draws the track on the Baidu map through DrivingTrackOverlay and fills the summary panel.
 * initViews wires four statistic items and a play button. These pass data to
 * SpeedingDetailActivity, AccelerationDetailActivity and TrackPlaybackActivity through static
 * fields on those classes, not through intents. trackBean and trackManager are the shared state:
 * trackBean is set when a load succeeds, and onDestroy cancels the request, empties the overlay's
 * lists and drops trackManager.
 */
package com.minerix.app.activity;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.BindViews;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.DrivingTrackSegBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingBehaviorDatabBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingTracksDataBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.LocationPointBean;
import com.xt.common.activity.BaseActivity;

import app.map.util.MapUtils;
import app.util.DateUtils;
import app.util.StringUtils2;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig.RideFormatter;
import app.session.SessionStore;
import app.ui.dialog.ListDialog;
import app.device.util.DrivingTrackOverlay;
import app.ext.text.format.NumberFormatUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 行程记录
 */
public class RideHistoryDetailActivity extends BaseActivity {

    /**
     * When true, the segment dialog leaves out the whole-day entry, so a dialog index maps
     * straight to a segment index.
     */
    public boolean segmentOnly;
    /**
     * The single outstanding load; disposeRequest cancels it.
     */
    public Disposable disposable;
    /**
     * Created in initData and set to null in onDestroy. The load callback checks for null so it
     * does nothing after destroy.
     */
    public DrivingTrackOverlay trackManager;
    /**
     * Stays null until a load delivers a bean, so a statistic click or play tap before that passes
     * null to the next screen.
     */
    public DrivingTrackSegBean trackBean;
    public ListDialog segmentDialog;

    @BindView(R.id.bdMapView)
    public TextureMapView bdMapView;
    @BindView(R.id.layoutBottom)
    public View layoutBottom;

    @BindView(R.id.textViewTime)
    public TextView textViewTime;
    @BindView(R.id.textViewStart)
    public TextView textViewStart;
    @BindView(R.id.textViewEnd)
    public TextView textViewEnd;
    @BindView(R.id.textViewDistanceValue)
    public TextView textViewDistanceValue;
    @BindView(R.id.textViewSpeedValue)
    public TextView textViewSpeedValue;
    @BindView(R.id.textViewDuringValue)
    public TextView textViewDuringValue;
    @BindView(R.id.textViewMaxSpeedValue)
    public TextView textViewMaxSpeedValue;
    @BindViews({R.id.item1, R.id.item2, R.id.item3, R.id.item4})
    public View[] items;
    /**
     * Runs parallel to items, one holder per bound view, and is built in initViews.
     */
    public StatItemHolder[] statItems;
    @BindView(R.id.imageViewPlay)
    public ImageView imageViewPlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ride_history_detail;
    }

    @Override
    public void initData() {
        String trackId = "";
        // Element 0 is the track id. Element 1, when present, turns segmentOnly on only if it is
        // exactly the text true.
        String[] earray = getArrayExtra();
        if (earray != null) {
            trackId = earray[0];
            if (earray.length > 1) {
                segmentOnly = "true".equals(earray[1]);
            }
        }
        // The overlay exists before the request starts, so the callback's null check passes unless
        // onDestroy has already run.
        trackManager = new DrivingTrackOverlay();
        // Cancels any earlier load so that only one request delivers into this screen.
        disposeRequest();
        final String requestTrackId = trackId;
        disposable = Observable.create(new ObservableOnSubscribe<Pair<Boolean, DrivingTrackSegBean>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Boolean, DrivingTrackSegBean>> emitter) throws Throwable {
                // loadTrack blocks on the network; subscribeOn(Schedulers.io()) keeps it off the
                // main thread.
                Pair<Boolean, DrivingTrackSegBean> pair = loadTrack(requestTrackId);

                // If the subscription was disposed during the call, nothing is emitted.
                if (emitter.isDisposed()) {
                    return;
                }

                emitter.onNext(pair);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LogUtils.i(">>>>>>>>请求结束"))
                .subscribe((pair) -> {
                            // The activity may have been destroyed while the request ran, so the
                            // view work is skipped.
                            if (isDestroyed() || trackManager == null || !isActivityAlive()) return;
                            boolean result = pair.first;
                            // A false flag means the request itself failed. It returns without a
                            // message, unlike a successful request with no data, which shows a
                            // toast.
                            if (!result) return;
                            DrivingTrackSegBean trackBean = pair.second;
                            if (trackBean == null) {
                                ToastUtils.showShort(R.string.strLoadDataFail);
                                return;
                            }

                            this.trackBean = trackBean;
                            IhasdDrivingTracksDataBean trackDataBean = trackBean.getDrivingTracksDataBean();
                            if (trackDataBean == null) {
                                ToastUtils.showShort(R.string.strLoadDataFail);
                                return;
                            }

                            layoutBottom.setVisibility(View.VISIBLE);
                            // The map gets both the segmented data and the whole-track data from
                            // the same bean.
                            trackManager.showDrivingTrack(trackBean.getSegTrackData(), trackDataBean, bdMapView);
                            // The behavior summary comes from getDdbiApiData; showSummary ignores
                            // a null summary.
                            showSummary(trackBean.getDdbiApiData());
                        }
                        , e -> {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.strLoadDataFail);
                        });
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_ride_history);
        MapUtils.resetMapControls(bdMapView);
        // Both views are hidden until data arrives. layoutBottom is shown again in the load
        // callback.
        bdMapView.setVisibility(View.INVISIBLE);
        layoutBottom.setVisibility(View.INVISIBLE);
        // The map's child at index 1 is raised by 20dp only when it is an ImageView or
        // ZoomControls; any other view there is left in place.
        View zoomIcon = bdMapView.getChildAt(1);
        if (zoomIcon instanceof ImageView || zoomIcon instanceof ZoomControls) {
            int offsetY = ConvertUtils.dp2px(-20);
            zoomIcon.setTranslationY(offsetY);
        }
        // icons and titles are indexed in parallel with items, so all three need the same length
        // of four.
        int[] icons = {R.mipmap.icon_speed_red, R.mipmap.icon_addspeed_orange, R.mipmap.icon_wheel_red, R.mipmap.icon_stopdriv_yellow};
        int[] titles = {R.string.string_ride_history10, R.string.string_ride_history11, R.string.string_ride_history12, R.string.string_ride_history13};
        statItems = new StatItemHolder[items.length];
        for (int i = 0; i < items.length; i++) {
            StatItemHolder holder = new StatItemHolder(items[i]);
            StatItemHolder.getIcon(holder).setBackgroundResource(icons[i]);
            // Captured for each item, this lets the click handler know which statistic was tapped.
            int titleRes = titles[i];
            StatItemHolder.getTitle(holder).setText(titleRes);
            StatItemHolder.getRoot(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the count that showSummary wrote. Text that is not numeric, such as
                    // before the data loads, or a count of 0 does nothing.
                    String valueStr = StatItemHolder.getValue(holder).getText().toString().trim();
                    if (!StringUtils2.isNumeric(valueStr)) {
                        return;
                    }
                    int value = Integer.parseInt(valueStr);
                    if (value == 0) {
                        return;
                    }
                    // The speeding item opens SpeedingDetailActivity. The other three open
                    // AccelerationDetailActivity with the title resource id as a string extra, so
                    // that screen can tell which kind of event to show.
                    if (titleRes == R.string.string_ride_history10) {
                        SpeedingDetailActivity.drivingTrack = getTrackBean();
                        startActivitySimple(SpeedingDetailActivity.class);
                    } else {
                        AccelerationDetailActivity.drivingTrack = getTrackBean();
                        startActivityWithArrayExtra(AccelerationDetailActivity.class, titleRes + "");
                    }
                }
            });
            statItems[i] = holder;
        }
        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero segments and exactly one segment each show their own message and stop. With
                // two or more, playback opens at once with trackIndex -1 when getRoutePoints(-1)
                // holds at most one list; otherwise the user picks from the segment dialog.
                if (getTrackManager().getSegmentCount() < 1) {
                    ToastUtils.showShort(R.string.string_track_playback);
                    return;
                }
                if (getTrackManager().getSegmentCount() == 1) {
                    ToastUtils.showShort(R.string.string_track_playback1);
                    return;
                }

                if (getTrackManager().getRoutePoints(-1).size() <= 1) {
                    TrackPlaybackActivity.currentTrackSeg = getTrackBean();
                    TrackPlaybackActivity.trackDataLoader = getTrackManager();
                    TrackPlaybackActivity.trackIndex = -1;
                    startActivitySimple(TrackPlaybackActivity.class);
                } else {
                    showSegmentDialog();
                }
            }
        });
    }

    public final void disposeRequest() {
        // Does nothing when no request was made or it has already been disposed.
        if (this.disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public boolean isSegmentOnly() {
        return segmentOnly;
    }


    /**
     * 加载轨迹信息
     */
    public Pair<Boolean, DrivingTrackSegBean> loadTrack(String trackId) {
        // Uses the session's default control device. ServerApi returns the result directly, so
        // this runs on the io thread from initData.
        String controlSN = SessionStore.ControlDevices.getDefaultDeviceSn();
        ApiRequest<DrivingTrackSegBean> apiRequest = ServerApi.queryDrivingTrack(controlSN, trackId, true);
        // first reports whether isTrue succeeded. second carries the bean, or null when the server
        // returned no data.
        if (apiRequest.isTrue()) {
            DrivingTrackSegBean trackDataBean = apiRequest.getData();
            if (trackDataBean == null) {
                return new Pair<>(true, null);
            } else {
                return new Pair<>(true, trackDataBean);
            }
        } else {
            return new Pair<>(false, null);
        }
    }

    /**
     * 显示概要信息
     */
    public final void showSummary(IhasdDrivingBehaviorDatabBean summary) {
        // With no summary, nothing in the panel changes.
        if (summary == null) return;

        // Kept in its own try so a missing start or end point only skips the time line; the fields
        // below are still filled. The start shows the full date and time, the end only the time.
        try {
            String template = "yyyy/MM/dd HH:mm:ss";
            String startTimeStr = DateUtils.formatTime(template
                    , trackBean.getDrivingTracksDataBean().getStart_point().getLoc_time());
            String endTimeStr = DateUtils.formatTime("HH:mm:ss"
                    , trackBean.getDrivingTracksDataBean().getEnd_point().getLoc_time());
            textViewTime.setText(startTimeStr + " - " + endTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These read both summary points with no null check.
        textViewStart.setText(summary.getStart_point().getAddress());
        textViewEnd.setText(summary.getEnd_point().getAddress());
        // The distance is divided by 1000 before formatting, so 12345 is passed as 12.345. The two
        // strings returned are joined with no space between them.
        String[] strings = RideFormatter.formatDistance(summary.getDistance() / 1000D);
        textViewDistanceValue.setText(strings[0] + strings[1]);
        textViewDuringValue.setText(DateUtils.formatDuration(summary.getDuration()));
        // Both speeds are formatted with 0 decimal places and given a km/h suffix.
        textViewSpeedValue.setText(NumberFormatUtils.formatDecimal(summary.getAverage_speed(), 0) + "km/h");
        textViewMaxSpeedValue.setText(NumberFormatUtils.formatDecimal(summary.getMax_speed(), 0) + "km/h");
        // Items are matched by their title text rather than by position, so each count lands on
        // the right item whatever order the titles array uses.
        for (StatItemHolder holder : statItems) {
            CharSequence title = StatItemHolder.getTitle(holder).getText();
            if (TextUtils.equals(title, getString(R.string.string_ride_history10))) {
                StatItemHolder.getValue(holder).setText(summary.getSpeeding_num() + "");
            } else if (TextUtils.equals(title, getString(R.string.string_ride_history11))) {
                StatItemHolder.getValue(holder).setText(summary.getHarsh_acceleration_num() + "");
            } else if (TextUtils.equals(title, getString(R.string.string_ride_history12))) {
                StatItemHolder.getValue(holder).setText(summary.getHarsh_steering_num() + "");
            } else if (TextUtils.equals(title, getString(R.string.string_ride_history13))) {
                StatItemHolder.getValue(holder).setText(summary.getHarsh_breaking_num() + "");
            }
        }
    }

    public final void showSegmentDialog() {
        // The dialog is built only once. Later taps show the same instance, so its list reflects
        // the track as it was at the first opening.
        if (segmentDialog == null) {
            // The title stays null when there is no bean, no summary or no start point.
            String dateTitle = null;
            if (trackBean != null) {
                if (trackBean.getDdbiApiData() != null) {
                    if (trackBean.getDdbiApiData().getStart_point() != null) {
                        dateTitle = DateUtils.formatTime("yyyy/MM/dd"
                                , trackBean.getDdbiApiData().getStart_point().getLoc_time());
                    }
                }
            }

            List<String> segments = new ArrayList<>();
            // loc_time is in seconds and is multiplied by 1000 for the formatter. For example,
            // 3600 becomes 3600000 ms, shown as HH:mm in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            List<List<LocationPointBean>> routePoints = trackManager.getTrackSegments(-1);
            if (routePoints != null) {
                for (int i = 0; i < routePoints.size(); i++) {
                    List<LocationPointBean> rps = routePoints.get(i);
                    // Segments of fewer than two points have no route to play and get no entry, so a
                    // dialog index counts routes, as getRoutePoints and getTrackSegments do.
                    if (rps.size() <= 1) {
                        continue;
                    }
                    LocationPointBean start = rps.get(0);
                    LocationPointBean end = rps.get(rps.size() - 1);
                    String startTimeStr = format.format(start.getLoc_time() * 1000L);
                    String endTimeStr = format.format(end.getLoc_time() * 1000L);
                    segments.add(startTimeStr + "-" + endTimeStr);
                }
            }
            // The whole-day entry goes first only when at least one segment was listed and
            // segmentOnly is false.
            if (segments.size() > 0 && !isSegmentOnly()) {
                segments.add(0, getString(R.string.strAllDay));
            }
            (segmentDialog = new ListDialog(this) {
                @Override
                public void onItemSelected(int index) {
                    super.onItemSelected(index);
                    getSegmentDialog().dismiss();

                    TrackPlaybackActivity.currentTrackSeg = getTrackBean();
                    TrackPlaybackActivity.trackDataLoader = getTrackManager();
                    // the first entry is the whole day unless only segments are listed
                    if (isSegmentOnly()) {
                        TrackPlaybackActivity.trackIndex = index;
                    } else {
                        // Example: with two segments and no segmentOnly, the list is whole day,
                        // s0, s1. Picking index 0 gives -1 for the whole track, and index 2 gives
                        // segment 1.
                        TrackPlaybackActivity.trackIndex = index - 1;
                    }

                    startActivitySimple(TrackPlaybackActivity.class);
                }
            }).setItems(segments);
            segmentDialog.show();
            segmentDialog.titleView.setText(dateTitle);
        } else {
            segmentDialog.show();
        }
    }

    DrivingTrackOverlay getTrackManager() {
        return trackManager;
    }

    DrivingTrackSegBean getTrackBean() {
        return trackBean;
    }

    ListDialog getSegmentDialog() {
        return segmentDialog;
    }

    /**
     * Wraps one statistic item view and looks up its icon, title and value children inside that
     * item by id. The static getters take the holder as their argument.
     */
    public static class StatItemHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public TextView value;

        public StatItemHolder(View root) {
            this.root = root;
            icon = root.findViewById(R.id.imageView);
            title = root.findViewById(R.id.textViewTitle);
            value = root.findViewById(R.id.textViewValue);
        }

        public static ImageView getIcon(StatItemHolder holder) {
            return holder.icon;
        }

        public static TextView getTitle(StatItemHolder holder) {
            return holder.title;
        }

        public static TextView getValue(StatItemHolder holder) {
            return holder.value;
        }

        public static View getRoot(StatItemHolder holder) {
            return holder.root;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first stops a late callback. Setting trackManager to null below also makes the
        // callback's null check return if it still runs.
        disposeRequest();

        // Each inner route list is emptied first, then the outer list, along with the labels and
        // bounds the overlay holds.
        List<List<LatLng>> segments = trackManager.getRoutePoints(-1);
        for (List<LatLng> item : segments) {
            item.clear();
        }
        trackManager.getRoutePoints(-1).clear();
        trackManager.getSegmentLabels().clear();
        trackManager.setBounds(null);
        trackManager = null;
        super.onDestroy();
    }
}
