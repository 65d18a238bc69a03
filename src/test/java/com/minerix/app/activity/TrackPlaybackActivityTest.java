/*
 * A Robolectric test that builds a five-point ride, opens it from today's ride history and starts
 * track playback. It waits until the playback controller is at the end of the track and no longer
 * playing. It then checks that the marker stands on the ride's last point, that the speed shows
 * that point's speed and that the time is filled, and that after the phone turns the ride's span
 * is shown again.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.app.fragment.RideHistoryListFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import standin.server.Ride;
import standin.server.State;

/** Track playback from a ride's detail: the marker runs along the ride's points (one step due east), with each point's time and speed. */
@RunWith(RobolectricTestRunner.class)
public class TrackPlaybackActivityTest {
    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    @Test
    public void aRideOfSeveralPointsWithAnEastWestStepPlaysToItsEnd() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        State.Device device = app.state.bindDevice(account, "135", "1350000000001");
        Ride ride = app.state.addRide(device.ibdr_devsn);
        long start = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        for (int i = 0; i < 5; i++) {
            // Point i takes a latitude step k of 0.0003 degrees, with k running 0, 1, 2, 2, 4,
            // while longitude alternates between 120 and 120.0002. Points 2 and 3 therefore differ
            // only in longitude, one step due east. Times are 10 s apart, from 09:00:00 to
            // 09:00:40, and speeds run from 10 to 14.
            ride.point(30 + (i == 3 ? 2 : i) * 0.0003, 120 + (i % 2) * 0.0002, start + i * 10L, 10 + i);
        }
        app.loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        tap(main, main.getString(R.string.string_more));
        app.await("the ride history", () -> app.top() instanceof RideHistoryActivity);
        app.idle();
        RideHistoryActivity history = (RideHistoryActivity) app.top();
        RecyclerView today = ((RideHistoryListFragment) history.fragments.get(0)).recyclerView;
        // The history opens on today's tab, which should list this one ride.
        app.await("the ride", () -> today.getChildCount() == 1);
        // The row label is the ride's span, from its first to its last point.
        tap(history, LocalDate.now() + " 09:00:00 - 09:00:40");
        app.await("the ride's track", () -> app.top() instanceof RideHistoryDetailActivity
                && ((RideHistoryDetailActivity) app.top()).layoutBottom.getVisibility() == View.VISIBLE);

        tap(app.top(), app.top().getString(R.string.layout_play_track));
        app.await("the playback", () -> app.top() instanceof TrackPlaybackActivity);
        TrackPlaybackActivity playback = (TrackPlaybackActivity) app.top();
        // Playback has ended only when the controller is at the end and has also stopped playing.
        app.await("the end of the track", () -> playback.playbackController.isAtEnd() && !playback.playbackController.playing);
        app.idle();
        Ride.Point last = ride.end();
        // The last point lies at 30.0012, 120; the two positions are compared by their printed
        // form.
        assertEquals(new LatLng(last.latitude, last.longitude).toString(), playback.playbackMarker.getPosition().toString());
        // 14.0 is the last point's speed, 10 + 4.
        assertEquals("14.0", playback.textViewSpeedValue.getText().toString());
        assertFalse(playback.tvTimeValue.getText().toString().isEmpty());
        assertFalse(app.turn(playback).textViewTime.getText().toString().isEmpty()); // the ride's span, read again
    }
}
