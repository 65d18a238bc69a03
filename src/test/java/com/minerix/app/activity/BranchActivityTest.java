/*
 * Drives the app under Robolectric from launch, through the Service tab, to the outlets screen,
 * against a State that each test fills with outlets and an account. phoneAt sets a GPS fix and the
 * geocoder's answer, and install makes a package visible to the package manager.
 * ElectronicFenceTest also reuses phoneAt. openOutlets and text take the same user path in both
 * tests, and the assertions read back what the app showed and what requests it sent to the State.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.tap;
import static com.minerix.app.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import app.Gestures;
import standin.server.State;

/** Service outlets from the Service tab: near me or by keyword, send my position, call, the map and navigation. */
@RunWith(RobolectricTestRunner.class)
public class BranchActivityTest {
    /**
     * Each test gets a fresh State, so outlets, accounts and recorded requests do not carry over
     * from one test to the next.
     */
    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    /** The phone is here (GPS), in a city the geocoder knows. */
    public static void phoneAt(double latitude, double longitude) {
        Application context = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // The Robolectric shadow hands this fix to location listeners as if the GPS had reported
        // it. The time is set so the fix counts as current.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("Shanghai");
        address.setPostalCode("289");
        // The geocoder stub answers every reverse lookup with this one address, whatever
        // coordinates are asked for.
        shadowOf(com.baidu.location.Address.geocoder(context)).setFromLocation(List.of(address));
    }

    /** A map app on the phone, by its package. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // After this, the app's package queries find the package, which is how the navigation
        // choice decides which map apps to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The Service tab's outlets row, from the start of the app. */
    private BranchActivity openOutlets() {
        MainActivity main = app.launch(MainActivity.class);
        tap(main, main.getString(R.string.nav_service));
        // Waits for the tab switch to finish before tapping a row in the newly shown tab.
        app.idle();
        tap(main, main.getString(R.string.string_sercice_outlets));
        app.await("the outlets screen", () -> app.top() instanceof BranchActivity);
        return (BranchActivity) app.top();
    }

    /** The text a row of the list shows, scrolled to as a user would. */
    private String text(BranchActivity outlets, int position, int id) {
        // RecyclerView only creates holders for laid-out rows, so a far row is scrolled into view
        // first and the test waits until its holder exists.
        outlets.recyclerView.scrollToPosition(position);
        app.await("the row", () -> outlets.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) outlets.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void outletsNearMeByKeywordWithMyPositionSentAndAMapToNavigate() {
        app.state.outlets.add(new State.Outlet("7", "Riverside Motors", 31.30, 121.47));
        // The phone stands 0.001 degrees of latitude south of this outlet. That is about 111 m,
        // which shows as 0.11km. The outlet at 31.30 is about 7.8 km away, so it is listed second.
        State.Outlet near = new State.Outlet("8", "Central Bikes", 31.231, 121.47);
        near.ggbhi_phone_number = "02155550100";
        near.ggbhi_address = "1 Nanjing Road";
        app.state.outlets.add(near);
        app.loggedIn(app.state.addAccount("13800000000", "secret12").phone);
        phoneAt(31.23, 121.47);
        BranchActivity outlets = openOutlets();
        app.await("the outlets near me", () -> outlets.branchItems.size() == 2);
        assertEquals("Central Bikes", text(outlets, 0, R.id.tvBranchName));
        assertEquals(outlets.getString(R.string.string_distance, "0.11km"), text(outlets, 0, R.id.tvDistanceDes));
        assertEquals("Riverside Motors", text(outlets, 1, R.id.tvBranchName));

        // The row button sends the phone's fix to the first row's outlet. The test checks this as
        // latitude then longitude, joined by a comma.
        tap(outlets, outlets.getString(R.string.layout_branch_item_location)); // send my position to the nearest
        app.await("the position sent", () -> outlets.getString(R.string.str_put_success).equals(toast()));
        assertEquals("31.23,121.47", near.positionsSent.get(0));

        tap(outlets, outlets.getString(R.string.layout_branch_item_tel));
        tap(outlets, "02155550100");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02155550100", dial.getDataString());

        tap(outlets, outlets.getString(R.string.layout_branch_search)); // no keyword: nothing is asked
        assertEquals(outlets.getString(R.string.string_search_address_empty), toast());
        // Only the near-me load has reached the outlet request so far, so the empty search sent
        // nothing.
        assertEquals(1, app.state.requests("apph5", "612007").size());
        outlets.inputSearch.setText("River"); // typed
        tap(outlets, outlets.getString(R.string.layout_branch_search));
        app.await("the outlet found", () -> outlets.branchItems.size() == 1);
        // The second recorded request is the search, and it carries the typed text as its keyword.
        assertEquals("River", app.state.requests("apph5", "612007").get(1).param("keyword"));

        // With only this map app installed, the navigation choice below has a single entry to tap.
        install("com.baidu.BaiduMap");
        tap(outlets, "Riverside Motors");
        app.await("the outlet's map", () -> app.top() instanceof BranchDetailActivity);
        BranchDetailActivity map = (BranchDetailActivity) app.top();
        app.idle();
        assertEquals("Riverside Motors", map.tvBranchName.getText().toString());
        // The screen is recreated as on rotation, and the outlet's name must survive.
        map = app.turn(map);
        app.idle();
        assertEquals("Riverside Motors", map.tvBranchName.getText().toString());
        tap(map, map.getString(R.string.string_navigation));
        app.idle();
        tap(map, map.getString(R.string.string_baidu)); // the one map app there is
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The outlet's 31.30 prints as 31.3 because it is a double. Only the start of the URI is
        // compared, so anything after the coordinates is free to vary.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("baidumap://map/direction?destination=name:Riverside Motors|latlng:31.3,121.47"));
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextTenOutlets() {
        for (int i = 0; i < 12; i++) {
            // Twelve outlets, 0.01 degrees of latitude apart and all north of the phone, so they
            // load in this order and span two pages.
            app.state.outlets.add(new State.Outlet(String.valueOf(10 + i), "Outlet " + i, 31.24 + i * 0.01, 121.47));
        }
        app.loggedIn(app.state.addAccount("13800000000", "secret12").phone);
        phoneAt(31.23, 121.47);
        BranchActivity outlets = openOutlets();
        app.await("the first page", () -> outlets.branchItems.size() == 10);

        // The pull gesture only loads more once the list cannot scroll further down.
        outlets.recyclerView.scrollToPosition(9);
        app.await("the end of the list", () -> !outlets.recyclerView.canScrollVertically(1));
        // A drag from y 600 up to y 100, in 10 steps, on the refresh layout is the pull-up that
        // asks for the next page.
        Gestures.drag(outlets.refreshLayout, 160, 600, 160, 100, 10);
        app.await("the next page", () -> outlets.branchItems.size() == 12);
        // The second request asks for page 2, and its two outlets are appended to the first ten.
        assertEquals("2", app.state.requests("apph5", "612007").get(1).param("pageindex"));
        assertEquals("Outlet 11", text(outlets, 11, R.id.tvBranchName));
    }
}
