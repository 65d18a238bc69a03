package com.minerix.app.activity;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import app.dialog.ActionSheetDialog;
import standin.server.State;

/** Service outlets from the Service tab: near me or by keyword, send my position, call, the map and navigation. */
@RunWith(RobolectricTestRunner.class)
public class BranchActivityTest {
    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    /** The phone is here (GPS), in a city the geocoder knows. */
    public static void phoneAt(double latitude, double longitude) {
        Application context = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("Shanghai");
        address.setPostalCode("289");
        shadowOf(com.baidu.location.Address.geocoder(context)).setFromLocation(List.of(address));
    }

    /** A map app on the phone, by its package. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private BranchActivity openOutlets() {
        MainActivity main = app.launch(MainActivity.class);
        main.navView.setSelectedItemId(R.id.navigation_service);
        app.idle();
        main.findViewById(R.id.servePanel).performClick();
        app.await("the outlets screen", () -> app.top() instanceof BranchActivity);
        return (BranchActivity) app.top();
    }

    private static TextView row(BranchActivity outlets, int position, int id) {
        RecyclerView list = outlets.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void outletsNearMeByKeywordWithMyPositionSentAndAMapToNavigate() {
        app.state.outlets.add(new State.Outlet("7", "Riverside Motors", 31.30, 121.47));
        State.Outlet near = new State.Outlet("8", "Central Bikes", 31.231, 121.47);
        near.ggbhi_phone_number = "02155550100";
        near.ggbhi_address = "1 Nanjing Road";
        app.state.outlets.add(near);
        app.loggedIn(app.state.addAccount("13800000000", "secret12").phone);
        phoneAt(31.23, 121.47);
        BranchActivity outlets = openOutlets();
        app.await("the outlets near me", () -> outlets.branchItems.size() == 2);
        assertEquals("Central Bikes", row(outlets, 0, R.id.tvBranchName).getText().toString());
        assertEquals(outlets.getString(R.string.string_distance, "0.11km"), row(outlets, 0, R.id.tvDistanceDes).getText().toString());
        assertEquals("Riverside Motors", row(outlets, 1, R.id.tvBranchName).getText().toString());

        row(outlets, 0, R.id.btnLocation).performClick(); // send my position to the nearest
        app.await("the position sent", () -> !near.positionsSent.isEmpty());
        assertEquals("31.23,121.47", near.positionsSent.get(0));

        row(outlets, 0, R.id.btnTel).performClick();
        ActionSheetDialog<?> call = (ActionSheetDialog<?>) ShadowDialog.getLatestDialog();
        assertEquals("02155550100", call.tvContent.getText().toString());
        call.tvContent.performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02155550100", dial.getDataString());

        outlets.onViewClick(outlets.findViewById(R.id.btnSearch)); // no keyword: nothing is asked
        assertEquals(outlets.getString(R.string.string_search_address_empty), ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, app.state.requests("apph5", "612007").size());
        outlets.inputSearch.setText("River");
        outlets.findViewById(R.id.btnSearch).performClick();
        app.await("the outlet found", () -> outlets.branchItems.size() == 1);
        assertEquals("River", app.state.requests("apph5", "612007").get(1).param("keyword"));

        install("com.baidu.BaiduMap");
        outlets.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.await("the outlet's map", () -> app.top() instanceof BranchDetailActivity);
        BranchDetailActivity map = (BranchDetailActivity) app.top();
        app.idle();
        assertEquals("Riverside Motors", map.tvBranchName.getText().toString());
        map.findViewById(R.id.btnNavi).performClick();
        assertTrue(map.alertView.isShowing());
        ListView choices = find(map.findViewById(android.R.id.content), ListView.class);
        choices.performItemClick(null, 0, 0); // the one map app there is
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("baidumap://map/direction?destination=name:Riverside Motors|latlng:31.3,121.47"));
    }
}
