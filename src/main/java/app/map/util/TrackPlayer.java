/*
 * Animates a marker along a list of paths, one segment per step, on a handler thread. pointIndex
 * selects the inner path and segmentIndex the position within it. togglePlay starts or pauses
 * playback. step moves the marker from the current point to the next through MarkerMotion and
 * reposts itself, and advanceSegment moves on to the next path once the current one is used up.
 * stop clears queued steps, quits the looper and drops the paths, and the listener is told of play
 * state changes and progress.
 */
package app.map.util;

import android.os.Handler;

import app.timer.ThreadUtils;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackPlayer {

    /**
     * Created on the first togglePlay and then reused.
     */
    public volatile Handler handler;
    public Marker marker;
    public List<List<LatLng>> paths;
    public int segmentIndex = 0;
    public int pointIndex = 0;

    public final Map<Integer, Long> speedTable = new HashMap<>();
    public long intervalMillis = 10;

    public boolean playing = false;
    public boolean stopped = false;

    public PlayerListener listener;
    /**
     * A single Runnable instance lets removeCallbacks find and drop steps that are already queued.
     */
    public final Runnable stepTask = this::step;

    public TrackPlayer(Marker marker, List<List<LatLng>> paths, int speedLevel, PlayerListener listener) {
        this.marker = marker;
        this.paths = paths;
        // Levels 1 to 10 map to 50 down to 5 ms, so level 1 gives 50 and level 10 gives 5.
        for (int level = 1; level < 11; level++) {
            speedTable.put(level, 55 - (level * 5L));
        }
        setSpeedLevel(speedLevel);

        this.listener = listener;
    }


    public void togglePlay() {
        if (handler == null) {
            handler = ThreadUtils.createHandlerThreadHandler();
        }

        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onPlayStateChanged(playing);
            }
        } else {
            // Playback that has ended rewinds to the start; if it is still at the end, for example
            // with a single path of one point, nothing plays.
            if (isAtEnd()) {
                segmentIndex = 0;
                pointIndex = 0;
                if (isAtEnd()) {
                    return;
                }
            }
            playing = true;
            if (listener != null) {
                listener.onPlayStateChanged(playing);
            }

            handler.post(stepTask);
        }
    }

    /**
     * After this, isAtEnd reports true and step returns without doing anything.
     */
    public void stop() {
        stopped = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quitSafely();
        }
        paths = null;
    }

    public final List<LatLng> currentPath() {
        if (paths == null) {
            return new ArrayList<>();
        }

        // The path is chosen by pointIndex, not by segmentIndex.
        List<LatLng> path = paths.get(pointIndex);
        if (path == null) {
            return new ArrayList<>();
        }

        return path;
    }

    public final boolean isAtEnd() {
        if (paths == null) {
            return true;
        }

        // With path sizes [3, 2], the end is reached at pointIndex 1 with segmentIndex 1 or more.
        return pointIndex >= (paths.size() - 1) && (segmentIndex + 1) >= currentPath().size();
    }

    public final void step() {

        if (stopped || !playing) {
            return;
        }

        if (paths == null) {
            return;
        }

        if (isAtEnd()) {
            playing = false;
            if (listener != null) {
                listener.onPlayStateChanged(playing);
            }

            return;
        }

        int fromIndex = segmentIndex;
        // If the current path has no next point, the marker animates to its own position.
        int toIndex = segmentIndex + 1 >= currentPath().size() ? fromIndex : segmentIndex + 1;

        if (listener != null) {
            listener.onProgress(pointIndex, toIndex);
        }

        // intervalMillis is passed to the animation for each step, so a lower value makes playback
        // faster.
        MarkerMotion.animateMarkerMove(marker, currentPath().get(fromIndex), currentPath().get(toIndex), intervalMillis);

        segmentIndex++;
        // 准备下一段
        if (playing) {
            // Moves to the next path when needed, then posts the next step straight away, in place
            // of one a quick pause and play may have posted meanwhile.
            advanceSegment();
            handler.removeCallbacks(stepTask);
            handler.post(stepTask);
        }
    }

    public void setSpeedLevel(int speedLevel) {
        // Out-of-range levels are ignored and the previous interval is kept, which is 10 ms if
        // none was ever set.
        if (speedLevel > 0 && speedLevel < 11) {
            this.intervalMillis = speedTable.get(speedLevel);
        }
    }

    public interface PlayerListener {
        void onPlayStateChanged(boolean playing);

        /**
         * progress receives the index of the point being moved to within the current path.
         */
        void onProgress(int pointIndex, int progress);
    }

    public final void advanceSegment() {
        if (paths == null) {
            return;
        }

        // For a path of 3 points, steps run from point 0 to 1 and from 1 to 2; then segmentIndex 2
        // triggers a move to the next path at point 0, so no segment joins two paths.
        if (segmentIndex + 1 >= currentPath().size() && pointIndex < (paths.size() - 1)) {
            segmentIndex = 0;
            pointIndex++;
        }
    }

}
