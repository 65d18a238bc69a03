/*
 * Plays a track of two segments of two points each through TrackPlayer and records the listener's
 * callbacks as strings. The list is copy-on-write, so the test thread can poll it while playback
 * adds to it. One run must report "playing", then progress for point 1 of segment 0 and of segment
 * 1, then "stopped", and leave the marker on the last point. A second togglePlay after the end
 * must report the same sequence again.
 */
package app.map.util;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Playback of a track of several segments: each segment point by point, then the next; a new play starts over. */
@RunWith(RobolectricTestRunner.class)
public class TrackPlayerTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Polls up to 500 times at 10 ms, about 5 s, for "stopped". It then requires that to be the
     * last event and removes it, so the list compared next holds only the playing and progress
     * events.
     */
    private void awaitStop() throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains("stopped"); i++) {
            Thread.sleep(10);
        }
        assertEquals("stopped", events.remove(events.size() - 1));
    }

    @Test
    public void segmentsPlayInTurnAndAPlayAfterTheEndStartsOver() throws Exception {
        LatLng a = new LatLng(30, 120), b = new LatLng(30.0001, 120), c = new LatLng(30.0002, 120.0001), d = new LatLng(30.0003, 120.0001);
        // The marker starts at a, turned toward b, so the first move is along the first segment.
        Marker marker = MarkerMotion.addRotatedMarker(new TextureMapView(RuntimeEnvironment.getApplication()).getMap(), a, b);
        // The 10 is passed to the player as its own setting; the test relies only on playback
        // ending within the polling window.
        TrackPlayer player = new TrackPlayer(marker, List.of(List.of(a, b), List.of(c, d)), 10, new TrackPlayer.PlayerListener() {
            @Override
            public void onPlayStateChanged(boolean playing) {
                events.add(playing ? "playing" : "stopped");
            }

            @Override
            public void onProgress(int segment, int point) {
                events.add(segment + "." + point);
            }
        });
        player.togglePlay();
        awaitStop();
        assertEquals(List.of("playing", "0.1", "1.1"), events);
        // The run ends on d, the last point of the last segment, not on the end of the first
        // segment.
        assertEquals(d, marker.getPosition());

        // Cleared so the second run is compared on its own events only.
        events.clear();
        player.togglePlay();
        awaitStop();
        assertEquals(List.of("playing", "0.1", "1.1"), events);
        player.stop();
    }
}
