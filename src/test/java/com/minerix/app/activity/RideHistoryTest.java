/*
 * Robolectric tests of the ride history reached from the Condition tab, with rides built in State
 * by the ride helper. They cover the list of a period, the detail of one ride, and the speeding
 * and harsh acceleration pages opened from the detail. The list checks take in order, figures,
 * paging, and the devsn, toptime and endtime of the request. The detail checks take in the track,
 * times, addresses, speeds and four event counts. Each test fills State before calling
 * openHistory, because the first request of the list kind is sent as the history opens. The list,
 * text and showTab helpers pick fragments and rows by position.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.back;
import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.Polyline;
import com.minerix.app.fragment.RideHistoryListFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import app.Gestures;
import standin.server.Protocol;
import standin.server.Ride;
import standin.server.State;

/** Ride history from the Condition tab: the rides of a period, one ride's track and figures, its harsh events and speeding. */
@RunWith(RobolectricTestRunner.class)
public class RideHistoryTest {
    private static final String SN = "1350000000001";
    /**
     * The day the rides are placed on and from which the expected dates and periods are built.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    /** A ride of the bound vehicle northwards at a steady speed, one point a minute, from the given time. */
    private Ride ride(LocalDateTime start, int minutes, double kmh) {
        Ride ride = app.state.addRide(SN);
        // Points carry epoch seconds in the default time zone, the zone that expected times such
        // as 10:00:00 are written in.
        long t = start.atZone(ZoneId.systemDefault()).toEpochSecond();
        for (int i = 0; i <= minutes; i++) {
            // Latitude grows by kmh / 60 / 111.2 degrees a minute, taking one degree as 111.2 km:
            // at 24 km/h that is 0.4 km, about 0.0036 degrees. The loop includes the last minute,
            // so 30 minutes give 31 points, and the distance is kmh times minutes over 60, 12 km
            // in that case.
            ride.point(30 + i * kmh / 60 / 111.2, 120, t + i * 60L, kmh);
        }
        // These addresses appear as the detail page's start and end.
        ride.start().address = "North gate";
        ride.end().address = "Lake road";
        return ride;
    }

    /** Starts the app logged in with the vehicle bound and opens the ride history from the Condition tab. */
    private RideHistoryActivity openHistory() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        app.state.bindDevice(account, "135", SN);
        app.loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        tap(main, main.getString(R.string.string_more));
        app.await("the ride history", () -> app.top() instanceof RideHistoryActivity);
        app.idle();
        return (RideHistoryActivity) app.top();
    }

    private static RecyclerView list(RideHistoryActivity history, int tab) {
        // The tab index is the position both in the activity's fragments and in TABS, 0 being
        // today.
        return ((RideHistoryListFragment) history.fragments.get(tab)).recyclerView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Tab labels tapped by showTab, in the same order as the activity's fragments.
     */
    private static final int[] TABS = {R.string.str_today, R.string.string_ride_history1, R.string.string_ride_history2,
            R.string.string_ride_history3, R.string.string_ride_history4, R.string.string_ride_history5};

    private void showTab(RideHistoryActivity history, int tab) {
        tap(history, history.getString(TABS[tab]));
        app.idle();
        // The period's answer is in once the refresh spinner has stopped.
        app.await("the rides", () -> !((RideHistoryListFragment) history.fragments.get(tab)).refreshLayout.isRefreshing());
    }

    /** Taps the newest of today's two rides. */
    private RideHistoryDetailActivity openFirstRide(RideHistoryActivity history) {
        // The later ride's row, which is listed first.
        tap(history, TODAY + " 10:00:00 - 10:30:00");
        // The bottom panel turns visible once the ride's figures are filled in.
        app.await("the ride", () -> app.top() instanceof RideHistoryDetailActivity
                && ((RideHistoryDetailActivity) app.top()).layoutBottom.getVisibility() == View.VISIBLE);
        return (RideHistoryDetailActivity) app.top();
    }

    /** Two rides today, the later one with harsh events and speeding, and a stop that is no ride. */
    private void twoRidesToday() {
        // 08:00 to 08:20 at 18 km/h: 6 km over 21 points.
        ride(TODAY.atTime(8, 0), 20, 18);
        // 10:00 to 10:30 at 24 km/h: 12 km over 31 points.
        Ride second = ride(TODAY.atTime(10, 0), 30, 24);
        // Events at points 3, 9 and 20, that is 10:03, 10:09 and 10:20, each with a value and
        // start and end speeds; the braking value is negative.
        second.harshAccelerations.add(new Ride.Harsh(second.points.get(3), 3.2, 12, 30));
        second.harshAccelerations.add(new Ride.Harsh(second.points.get(9), 2.8, 15, 32));
        second.harshBrakings.add(new Ride.Harsh(second.points.get(20), -4.1, 30, 8));
        List<Ride.SpeedingPoint> stretch = new ArrayList<>();
        // One speeding stretch from point 5 to point 8, 10:05 to 10:08, against a limit of 20
        // km/h; three minutes at 24 km/h make 1.2 km.
        stretch.add(new Ride.SpeedingPoint(second.points.get(5), 20));
        stretch.add(new Ride.SpeedingPoint(second.points.get(8), 20));
        second.speedings.add(stretch);
        // A single point at speed 0, two hours after the second ride's start; the list below still
        // has two rows.
        app.state.addRide(SN).point(30, 120, second.start().loc_time + 7200, 0); // standing still: no ride
    }

    @Test
    public void todaysRidesAreListedNewestFirst() {
        twoRidesToday();
        RideHistoryActivity history = openHistory();

        RecyclerView today = list(history, 0);
        assertEquals(2, today.getAdapter().getItemCount());
        View first = today.getChildAt(0);
        assertEquals(TODAY + " 10:00:00 - 10:30:00", text(first, R.id.textViewDate));
        // 12.0 km and 24.0 km/h follow from 30 minutes at 24 km/h.
        assertEquals("12.0", text(first, R.id.textViewDistance));
        assertEquals("km", text(first, R.id.textViewDistanceUnit));
        assertEquals("00:30:00", text(first, R.id.textViewDuring));
        assertEquals("24.0", text(first, R.id.textViewSpeed));
        assertEquals(TODAY + " 08:00:00 - 08:20:00", text(today.getChildAt(1), R.id.textViewDate));
        // The first request of this kind is sent as the history opens; today's period runs from
        // 00:00:00 to 23:59:59.
        Protocol.Request asked = app.state.requests("apph5", "43").get(0);
        assertEquals(SN, asked.param("devsn"));
        assertEquals(TODAY + " 00:00:00", asked.param("toptime"));
        assertEquals(TODAY + " 23:59:59", asked.param("endtime"));
    }

    @Test
    public void aRideShowsItsTrackAndFigures() {
        twoRidesToday();
        RideHistoryDetailActivity detail = openFirstRide(openHistory());

        assertEquals("2", app.state.requests("apph5", "45").get(0).version);
        List<?> overlays = detail.bdMapView.getMap().getOverlays();
        // One point per minute over 30 minutes gives 31 track points.
        assertTrue(overlays.stream().anyMatch(o -> o instanceof Polyline && ((Polyline) o).getPoints().size() == 31));
        // The detail writes the date with slashes where the list uses dashes.
        assertEquals(TODAY.toString().replace('-', '/') + " 10:00:00 - 10:30:00", detail.textViewTime.getText().toString());
        assertEquals("North gate", detail.textViewStart.getText().toString());
        assertEquals("Lake road", detail.textViewEnd.getText().toString());
        assertEquals("12.0km", detail.textViewDistanceValue.getText().toString());
        assertEquals("00:30:00", detail.textViewDuringValue.getText().toString());
        assertEquals("24km/h", detail.textViewSpeedValue.getText().toString());
        // The top speed equals the average because every point has the same speed.
        assertEquals("24km/h", detail.textViewMaxSpeedValue.getText().toString());
        String[] counts = {"1", "2", "0", "1"}; // speeding, harsh acceleration, turns, braking
        for (int i = 0; i < 4; i++) {
            // The stat items are read in the order of the counts above.
            assertEquals(counts[i], RideHistoryDetailActivity.StatItemHolder.getValue(detail.statItems[i]).getText().toString());
        }
    }

    @Test
    public void theSpeedingAndHarshAccelerationsOfARideAreListed() {
        twoRidesToday();
        RideHistoryDetailActivity detail = openFirstRide(openHistory());

        tap(detail, detail.getString(R.string.string_ride_history10));
        app.await("the speeding", () -> app.top() instanceof SpeedingDetailActivity);
        SpeedingDetailActivity speeding = (SpeedingDetailActivity) app.top();
        app.idle();
        // A condition that holds at once still runs one round of the main looper and of top(), so
        // that results the idled background work posted are applied before the rows are read.
        app.await("the addresses", () -> true);
        assertEquals(1, speeding.binding.recyclerView.getAdapter().getItemCount());
        View stretch = speeding.binding.recyclerView.getChildAt(0);
        // Points 5 to 8 fall at 10:05 and 10:08; the ride's 24 km/h is shown against the stretch's
        // limit of 20.
        assertEquals(TODAY.toString().replace('-', '/') + " 10:05:00 - 10:08:00", text(stretch, R.id.textViewTime));
        assertEquals("超速里程：1.2km", text(stretch, R.id.textViewDistance));
        assertEquals("24km/h", text(stretch, R.id.textViewStartActualSpeedValue));
        assertEquals("20km/h", text(stretch, R.id.textViewStartMaxSpeedValue));
        // After the phone turns, the list is built again and keeps its one stretch.
        SpeedingDetailActivity turned = app.turn(speeding);
        app.idle();
        assertEquals(1, turned.binding.recyclerView.getAdapter().getItemCount());

        back(turned);
        app.await("the ride", () -> app.top() == detail);
        tap(detail, detail.getString(R.string.string_ride_history11));
        app.await("the harsh accelerations", () -> app.top() instanceof AccelerationDetailActivity);
        AccelerationDetailActivity harsh = (AccelerationDetailActivity) app.top();
        app.idle();
        app.await("the addresses", () -> true);
        assertEquals("急加速详情", harsh.getTitleBar().titleText.getText().toString());
        assertEquals(2, harsh.recyclerView.getAdapter().getItemCount());
        View first = harsh.recyclerView.getChildAt(0);
        // The first acceleration sits at point 3, 10:03:00, and its figures are shown with two
        // decimals, so 3.2 becomes 3.20.
        assertEquals("10:03:00", text(first, R.id.textViewTime));
        assertEquals("加速度：3.20 m/s²", text(first, R.id.textViewValue1));
        assertEquals("初始速度：12.00 km/h", text(first, R.id.textViewValue2));
        assertEquals("末速度：30.00 km/h", text(first, R.id.textViewValue3));
        assertEquals(2, app.turn(harsh).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void statisticsOpenTheRideStatisticsPage() {
        ride(TODAY.atTime(8, 0), 20, 18); // the Condition tab shows the ride card, with More, once there is a ride
        RideHistoryActivity history = openHistory();
        tap(history, history.getString(R.string.string_ride_statistics));
        app.await("the statistics page", () -> app.top() instanceof TjjH5Activity);
        String url = shadowOf(((TjjH5Activity) app.top()).binding.webView).getLastLoadedUrl();
        // The statistics page loads the server URL with a query that includes this pageTarget
        // value.
        assertTrue(url, url.startsWith(app.server.url() + "?") && url.contains("&pageTarget=1230110&"));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownStartsOver() {
        for (int i = 0; i < 12; i++) {
            // Twelve rides of ten minutes at 30 km/h, started 40 minutes apart from 06:00, so the
            // last starts at 13:20.
            ride(TODAY.atTime(6, 0).plusMinutes(i * 40L), 10, 30);
        }
        RideHistoryActivity history = openHistory();
        RecyclerView today = list(history, 0);
        // The first page holds 10 of the 12 rides.
        assertEquals(10, today.getAdapter().getItemCount());

        View refresh = ((RideHistoryListFragment) history.fragments.get(0)).refreshLayout;
        today.scrollToPosition(9);
        app.await("the end of the list", () -> !today.canScrollVertically(1));
        // With the last row in view, this drags upwards on the refresh layout from y 300 to 50 in
        // 10 steps, pulling up past the end.
        Gestures.drag(refresh, 160, 300, 160, 50, 10);
        app.idle();
        app.await("the next page", () -> today.getAdapter().getItemCount() == 12);
        // Request 0 was the first page when the history opened, so request 1 is the next page.
        assertEquals("2", app.state.requests("apph5", "43").get(1).param("pageindex"));

        // Added while the list is open, so it only shows after a pull down.
        ride(TODAY.atTime(23, 0), 10, 30);
        today.scrollToPosition(0);
        app.await("the top of the list", () -> !today.canScrollVertically(-1));
        // A downward drag at the top of the list; the third request asks for page 1 again, and the
        // list goes back to 10 rows with the 23:00 ride first.
        Gestures.drag(refresh, 160, 50, 160, 300, 10);
        app.idle();
        app.await("the first page again", () -> today.getAdapter().getItemCount() == 10);
        assertEquals("1", app.state.requests("apph5", "43").get(2).param("pageindex"));
        assertEquals(TODAY + " 23:00:00 - 23:10:00", text(today.getChildAt(0), R.id.textViewDate));
    }

    @Test
    public void eachTabAsksForItsPeriodAndADayWithoutRidesShowsNone() {
        // 200 days back lies outside today, this week, this month and the last 182 days.
        ride(TODAY.minusDays(200).atTime(9, 0), 10, 30);
        RideHistoryActivity history = openHistory();
        assertEquals(0, list(history, 0).getAdapter().getItemCount());
        // A day without rides still ends its refresh and shows no rows.
        assertFalse(((RideHistoryListFragment) history.fragments.get(0)).refreshLayout.isRefreshing());

        showTab(history, 1);
        // Request 0 was today's at opening; the week runs Monday to Sunday.
        Protocol.Request week = app.state.requests("apph5", "43").get(1);
        assertEquals(TODAY.with(DayOfWeek.MONDAY) + " 00:00:00", week.param("toptime"));
        assertEquals(TODAY.with(DayOfWeek.SUNDAY) + " 23:59:59", week.param("endtime"));
        showTab(history, 2);
        Protocol.Request month = app.state.requests("apph5", "43").get(2);
        assertEquals(TODAY.withDayOfMonth(1) + " 00:00:00", month.param("toptime"));
        assertEquals(TODAY.with(TemporalAdjusters.lastDayOfMonth()) + " 23:59:59", month.param("endtime"));
        showTab(history, 4); // the last half year: 182 days
        assertEquals(0, list(history, 4).getAdapter().getItemCount());
        showTab(history, 5);
        // The period of this tab reaches back far enough to include the ride from 200 days ago.
        assertEquals(1, list(history, 5).getAdapter().getItemCount());
    }
}
