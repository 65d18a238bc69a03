/*
 * Plays a recorded driving track on the map and moves a marker along it, with a play/pause button
 * and a playback-rate slider. initViews wires the button to the TrackPlayer and the slider to the
 * stored rate. initData then uses the static loader and trackIndex to load point segments and
 * route coordinates, draw the routes, create the marker and player, and start playback. The
 * player's callbacks post button icons and time/speed labels to the main thread. They look up
 * locationPoints by the segment and point index the player reports.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.base.R;
import com.minerix.base.bean.DrivingTrackSegBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.LocationPointBean;
import com.xt.common.activity.BaseActivity;

import app.session.SessionStore;
import app.device.util.DrivingTrackOverlay;
import app.map.util.MapUtils;
import app.map.util.MarkerMotion;
import app.map.util.TrackPlayer;
import app.util.DateUtils;
import app.util.StringUtils2;
import app.timer.ThreadUtils;

import java.util.List;

/**
 * Plays back one recorded track on the map, moving a marker along its route points. The loader,
 * segment and index are static, so they must be set before this activity is started and are
 * cleared in onDestroy unless the screen is being recreated.
 */
public class TrackPlaybackActivity extends BaseActivity {

    @BindView(R.id.bdMapView)
    public TextureMapView bdMapView;
    @BindView(R.id.textViewTime)
    public TextView textViewTime;
    @BindView(R.id.imageViewPlay)
    public ImageView imageViewPlay;
    @BindView(R.id.textViewSpeedValue)
    public TextView textViewSpeedValue;
    @BindView(R.id.tvTimeValue)
    public TextView tvTimeValue;
    @BindView(R.id.textViewPlaybackRateValue)
    public TextView textViewPlaybackRateValue;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    public static DrivingTrackOverlay trackDataLoader;
    public static DrivingTrackSegBean currentTrackSeg;
    public Marker playbackMarker;
    public TrackPlayer playbackController;
    public static int trackIndex = -1;
    public List<List<LocationPointBean>> locationPoints;

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_playback;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_ride_history);

        MapUtils.resetMapControls(bdMapView);
        // The map view's child at index 1 is moved up 20 dp, but only if it is an ImageView or
        // ZoomControls; any other child is left where it is.
        View view = bdMapView.getChildAt(1);
        if (view instanceof ImageView || view instanceof ZoomControls) {
            view.setTranslationY(ConvertUtils.dp2px(-20));
        }

        // 播放/暂停按钮
        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackController != null) {
                    playbackController.togglePlay();
                }
            }
        });

        // 播放速度滑动条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress starts at 0, so the rate is one higher, for example progress 4
                // gives rate 5. Saving it in SessionStore lets the next TrackPlayer start at this
                // rate.
                int rate = progress + 1;
                SessionStore.setPlaybackRate(rate);

                if (playbackController != null) {
                    playbackController.setSpeedLevel(rate);
                }
                textViewPlaybackRateValue.setText(String.valueOf(rate));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Moving from the default progress 0 to 4 fires onProgressChanged, which stores rate 5.
        // The label is also set to 5 directly, because the listener does not fire if the progress
        // is already 4.
        seekBar.setProgress(4);
        textViewPlaybackRateValue.setText(5 + "");
    }

    @Override
    public void initData() {
        // Without a segment nothing is loaded or drawn, and the play button stays inert because
        // playbackController is null. The segment is only checked here and is not read anywhere
        // else.
        if (currentTrackSeg == null) {
            return;
        }

        // If loading fails, the error is printed and locationPoints stays null. Reading the first
        // point also needs a non-empty first segment.
        try {
            locationPoints = trackDataLoader.getTrackSegments(trackIndex);
            updateTimeAndSpeed(locationPoints.get(0).get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (locationPoints != null) {
            try {
                List<LocationPointBean> lastSegment = locationPoints.get(locationPoints.size() - 1);
                // The header shows the full date and time of the first point of the first segment,
                // then only the time of the last point of the last segment.
                textViewTime.setText(DateUtils.formatDate("yyyy/MM/dd HH:mm:ss", locationPoints.get(0).get(0).getLoc_time())
                        + " - " + DateUtils.formatDate("HH:mm:ss", lastSegment.get(lastSegment.size() - 1).getLoc_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        trackDataLoader.drawRoutes(bdMapView, trackIndex);
        List<List<LatLng>> routes = trackDataLoader.getRoutePoints(trackIndex);
        // With no routes, or with an empty list, no marker or player is made.
        if (routes == null) {
            return;
        }

        if (routes.size() > 0) {
            // The marker sits on the first point of the first route and is turned toward the
            // second point, so that route needs at least two points.
            playbackMarker = MarkerMotion.addRotatedMarker(bdMapView.getMap(), routes.get(0).get(0),
                    routes.get(0).get(1));

            playbackController = new TrackPlayer(playbackMarker, routes, SessionStore.getPlaybackRate(),
                    new TrackPlayer.PlayerListener() {
                        @Override
                        public void onPlayStateChanged(boolean playing) {
                            // UI changes are posted to the main thread, so the callback may run on
                            // any thread.
                            ThreadUtils.runOnMainThread(() -> {
                                if (playing) {
                                    imageViewPlay.setBackgroundResource(R.mipmap.icon_pause_gray);
                                } else {
                                    imageViewPlay.setBackgroundResource(R.mipmap.icon_play_gray);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int segIndex, int pointIndex) {
                            // Updates are skipped after the activity is destroyed or once
                            // onDestroy has cleared the loader.
                            if (trackDataLoader != null && !isDestroyed()) {
                                ThreadUtils.runOnMainThread(() -> {
                                    try {
                                        // This assumes the route segments and point segments line
                                        // up index for index. An index that does not exist is
                                        // caught and ignored.
                                        LocationPointBean bean = locationPoints.get(segIndex).get(pointIndex);
                                        updateTimeAndSpeed(bean);
                                    } catch (Exception e) {
                                        e.getCause();
                                    }
                                });
                            }
                        }
                    });
            // The simulated click calls togglePlay, so playback starts as soon as the data is
            // ready.
            imageViewPlay.performClick();
        }
    }

    /**
     * A null point leaves both labels showing their previous values.
     */
    public final void updateTimeAndSpeed(LocationPointBean bean) {
        if (bean == null) {
            return;
        }

        tvTimeValue.setText(DateUtils.formatDate("HH:mm:ss", bean.getLoc_time()));
        textViewSpeedValue.setText(StringUtils2.formatSpeed(bean.getSpeed()));
    }

    @Override
    public void onDestroy() {
        // The static fields are cleared so the next launch starts fresh and the activity is not
        // kept alive through them; they stay while the screen is recreated (turned), as the new one
        // reads them. The controller is released before the loader is dropped.
        if (!isChangingConfigurations()) {
            currentTrackSeg = null;
        }

        if (playbackController != null) {
            playbackController.stop();
        }
        if (!isChangingConfigurations()) {
            trackDataLoader = null;
        }

        if (trackIndex > -1 && locationPoints != null) {
            locationPoints.clear();
        }
        super.onDestroy();
    }
}
