package com.minerix.app.activity;

import static com.minerix.app.Taps.back;
import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.minerix.app.fragment.ConditionFragment;
import com.minerix.base.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.Gestures;
import app.device.DeviceMessageHub;
import standin.server.Protocol;
import standin.server.State;
import standin.server.Vehicle;

/** Find the vehicle: the Condition tab's map opens its position page, which refreshes it (the report as the vehicle's box last sent it) and plans a biking route to it for a map app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationActivityTest {
    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    /** A finger on a map at this point of the view, where the screen shows it (a map has no text to tap by). */
    static void touchMap(View map, float x, float y) {
        // Asks any scrolling parent to bring the whole map on screen, so that the touch lands on a
        // visible part of it.
        map.requestRectangleOnScreen(new Rect(0, 0, map.getWidth(), map.getHeight()), true);
        // Lets the scroll settle before the map's place in the window is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // The point is given relative to the map, so the map's window position is added to it.
        map.getLocationInWindow(at);
        // A drag that starts and ends at the same point with zero steps acts as a tap, sent to the
        // root view so that it reaches whatever view lies there.
        Gestures.drag(map.getRootView(), at[0] + x, at[1] + y, at[0] + x, at[1] + y, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the Condition tab's map and waits for the position page it opens. */
    private DeviceLatestPositionActivity openPositionPage(ConditionFragment condition) {
        // Touches a quarter of the way in from the map's top left corner, for example at 100,150
        // on a 400 by 600 map.
        touchMap(condition.bdMapView, condition.bdMapView.getWidth() / 4f, condition.bdMapView.getHeight() / 4f);
        app.await("the position page", () -> app.top() instanceof DeviceLatestPositionActivity);
        // Lets the page's startup work end before it is read.
        app.idle();
        return (DeviceLatestPositionActivity) app.top();
    }

    @Test
    public void thePositionPageRefreshesAMovedVehicleAndLeadsToABikingRouteAndAMapApp() {
        // This value comes back as the ggmiid parameter of the refresh request checked below.
        app.state.ggmiId = "15";
        State.Account account = app.state.addAccount("13800000000", "secret12");
        State.Device device = app.state.bindDevice(account, "135", "1350000000001");
        device.latitude = 31.30;
        device.longitude = 121.47;
        device.address = "2 River Road";
        app.loggedIn(account.phone);
        // The phone's position; the navigation page's user address is expected to read Shanghai.
        BranchActivityTest.phoneAt(31.23, 121.47);
        // Installs one map app's package, so the later tap on the navigate label finds exactly one
        // app to pick.
        BranchActivityTest.install("com.baidu.BaiduMap");
        ConditionFragment condition = (ConditionFragment) app.launch(MainActivity.class).getCurrentFragment();
        // The Condition tab must show the server's address before its map is tapped.
        app.await("the vehicle on the map", () -> "2 River Road".contentEquals(condition.textViewAddress.getText()));
        app.idle();

        DeviceLatestPositionActivity position = openPositionPage(condition);
        assertEquals("2 River Road", position.textViewAddress.getText().toString());

        device.latitude = 31.31; // the vehicle moved
        device.address = "5 Lake Road";
        tap(position, position.getString(com.minerix.base.R.string.layout_position_refresh));
        app.await("the new position", () -> "5 Lake Road".contentEquals(position.textViewAddress.getText()));
        // Requests are kept in the order they came, so the last one of this kind is the one the
        // refresh tap sent.
        List<Protocol.Request> asked = app.state.requests("apph5", "96013501");
        Protocol.Request refresh = asked.get(asked.size() - 1);
        assertEquals("15", refresh.param("ggmiid"));
        assertEquals("135", refresh.param("pdid"));

        tap(position, position.getString(com.minerix.base.R.string.string_navigation));
        app.await("the navigation page", () -> app.top() instanceof NavigationActivity);
        NavigationActivity navigation = (NavigationActivity) app.top();
        // The route counts as drawn once a Polyline overlay is on the map; idle then waits for
        // background work to end before the two addresses are read.
        app.await("the route", () -> navigation.bdMapView.getMap().getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        app.idle();
        assertEquals("5 Lake Road", navigation.textViewAddressMotor.getText().toString());
        assertEquals("Shanghai", navigation.textViewAddressUser.getText().toString());

        List<Overlay> overlays = navigation.bdMapView.getMap().getOverlays();
        Marker button = (Marker) overlays.get(overlays.size() - 1); // the navigate button, centred on the vehicle
        // Converts the marker's map position to pixels within the map view, which touchMap then
        // offsets by the view's place in the window.
        Point at = navigation.bdMapView.getMap().getProjection().toScreenLocation(button.getPosition());
        touchMap(navigation.bdMapView, at.x, at.y); // its middle, whole inside the map
        tap(navigation, navigation.getString(com.minerix.base.R.string.string_navigation1)); // the one map app there is
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The destination carries the refreshed latitude 31.31, the unchanged 121.47 and the new
        // address as its name; the data string doubles as the failure message, so a mismatch shows
        // the whole URI.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("baidumap://map/direction?destination=latlng:31.31,121.47|name:5 Lake Road"));
    }

    @Test
    public void thePositionPageAndTheConditionTabKeepWhatTheBoxLastSent() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        State.Device device = app.state.bindDevice(account, "135", "1350000000001");
        device.latitude = 31.30;
        device.longitude = 121.47;
        device.address = "2 River Road";
        device.batteryPercent = 50;
        // Stands in for the vehicle's box on the test server, with the bound device's ids and
        // name.
        Vehicle box = new Vehicle(app.server, device.ibdr_pdid, device.ibdr_devsn, device.devnameV2);
        box.latitude = 31.32; // the vehicle has moved since
        box.longitude = 121.48;
        box.satellites = 7;
        box.totalKm = 1234.5;
        // The published 31.32, 121.48 differs from the server's 31.30, 121.47, so each screen can
        // be told apart by which of the two it shows.
        box.publishPosition();
        app.loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        ConditionFragment condition = (ConditionFragment) main.getCurrentFragment();
        // Seven satellites come only from the box's report, so seeing them means the Condition tab
        // has received it.
        app.await("the vehicle's report", () -> "7".contentEquals(condition.textViewSatellite.getText()));
        app.idle();

        // Counted before the position page opens, and compared again once it is closed.
        int listening = DeviceMessageHub.listeners.size();
        DeviceLatestPositionActivity position = openPositionPage(condition);
        assertEquals(31.32, ((Marker) position.positionMarker).getPosition().latitude, 1e-6);
        // Requests of this kind so far; the wait below needs one more.
        int refreshes = app.state.requests("apph5", "96013501").size();
        tap(position, position.getString(com.minerix.base.R.string.layout_position_refresh));
        app.await("the refresh", () -> app.state.requests("apph5", "96013501").size() > refreshes);
        app.idle();
        // After the refresh the marker still stands at the box's 31.32, 121.48 and not at the
        // server's record.
        assertEquals(31.32, ((Marker) position.positionMarker).getPosition().latitude, 1e-6);
        assertEquals(121.48, ((Marker) position.positionMarker).getPosition().longitude, 1e-6);
        assertEquals("7", position.textViewSatellite.getText().toString());

        box.batteryPercent = 80; // meanwhile it charges: the Condition tab below follows
        box.charging = 1;
        box.publishStatus();
        // The charge reaches the Condition tab even while the position page is on top.
        app.await("the charge", () -> "80".contentEquals(condition.tvBattery1Value.getText()));
        int reports = app.state.requests("apph5", "96013501").size(); // a 135's last report
        back(position);
        // Both parts are needed: the Condition tab must be on top again, and a request must be
        // newer than the count taken before going back.
        app.await("the Condition tab's report again", () -> app.top() == main && app.state.requests("apph5", "96013501").size() > reports);
        app.idle();
        assertEquals("80", condition.tvBattery1Value.getText().toString());
        assertEquals(main.getString(com.minerix.base.R.string.strChargeing), condition.tvBatteryState.getText().toString());
        assertEquals("7", condition.textViewSatellite.getText().toString());
        assertEquals("1234.5", condition.batteryVoltageHolder.valueText.getText().toString()); // the odometer on a 135
        assertEquals(listening, DeviceMessageHub.listeners.size()); // the closed page no longer listens
        // Ends the box's connection before AppRun stops the server.
        box.disconnect();
    }
}
