package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.app.fragment.ConditionFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.Gestures;
import app.ui.dialog.MapNavigationDialog;
import standin.server.State;

/** Find the vehicle: the Condition tab's map opens its position page, whose navigate button plans a biking route to it and hands it to a map app. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    @Test
    public void theVehiclesPositionPageLeadsToABikingRouteAndAMapApp() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        State.Device device = app.state.bindDevice(account, "135", "1350000000001");
        device.latitude = 31.30;
        device.longitude = 121.47;
        device.address = "2 River Road";
        app.loggedIn(account.phone);
        BranchActivityTest.phoneAt(31.23, 121.47);
        BranchActivityTest.install("com.baidu.BaiduMap");
        ConditionFragment condition = (ConditionFragment) app.launch(MainActivity.class).getCurrentFragment();
        app.await("the vehicle on the map", () -> "2 River Road".contentEquals(condition.textViewAddress.getText()));
        app.idle();

        Gestures.drag(condition.bdMapView, 100, 100, 100, 100, 0); // a tap on the map
        app.await("the position page", () -> app.top() instanceof DeviceLatestPositionActivity);
        DeviceLatestPositionActivity position = (DeviceLatestPositionActivity) app.top();
        app.idle();
        assertEquals("2 River Road", position.textViewAddress.getText().toString());

        position.findViewById(R.id.viewStartNavigation).performClick();
        app.await("the navigation page", () -> app.top() instanceof NavigationActivity);
        NavigationActivity navigation = (NavigationActivity) app.top();
        app.await("the route", () -> navigation.bdMapView.getMap().getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        app.idle();
        assertEquals("2 River Road", navigation.textViewAddressMotor.getText().toString());
        assertEquals("Shanghai", navigation.textViewAddressUser.getText().toString());

        List<Overlay> overlays = navigation.bdMapView.getMap().getOverlays();
        Marker button = (Marker) overlays.get(overlays.size() - 1); // the navigate button over the vehicle
        Point at = navigation.bdMapView.getMap().getProjection().toScreenLocation(button.getPosition());
        int y = at.y + ConvertUtils.dp2px(19) - 2; // the button hangs 19 dp below the point
        Gestures.drag(navigation.bdMapView, at.x, y, at.x, y, 0);
        MapNavigationDialog chooser = (MapNavigationDialog) ShadowDialog.getLatestDialog();
        RecyclerView apps = chooser.findViewById(R.id.recyclerView);
        apps.measure(0, 0);
        apps.layout(0, 0, 720, 400);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick(); // the one map app there is
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("baidumap://map/direction?destination=latlng:"));
    }
}
