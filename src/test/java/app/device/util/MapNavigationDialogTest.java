/*
 * Checks what showMapChooser offers under Robolectric. With no map app installed it returns null
 * and starts nothing. With only the package "com.autonavi.minimap" installed, it shows a sheet. A
 * tap on the string_gaode option then starts an activity whose data URI carries the outlet
 * converted from WGS-84 to GCJ-02 and the outlet's name, and the sheet closes afterwards.
 */
package app.device.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.minerix.app.Taps;
import com.minerix.app.activity.BranchActivityTest;
import com.minerix.base.R;
import com.valratix.lib.dialog.alertview.AlertView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import geo.border.CoordinateTransform;

/** The map-app chooser of the outlets: what it offers, and how it hands the point to the app. */
@RunWith(RobolectricTestRunner.class)
public class MapNavigationDialogTest {
    /**
     * Built through its whole lifecycle, so its shadow records every activity the chooser starts
     * from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LatLng outlet = new LatLng(31.3, 121.47);

    @Test
    public void withNoMapAppNothingIsOfferedOrStarted() {
        assertNull(MapNavigationDialog.showMapChooser(activity, null, outlet, "Riverside Motors"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void amapAloneIsOfferedAndGetsTheGpsPointInItsOwnCoordinates() {
        BranchActivityTest.install("com.autonavi.minimap");
        AlertView chooser = MapNavigationDialog.showMapChooser(activity, null, outlet, "Riverside Motors");
        // Without idling the main looper the sheet is not yet in a window, and Taps.tap would wait
        // for the option until it gives up.
        shadowOf(Looper.getMainLooper()).idle(); // the sheet shows
        Taps.tap(activity, activity.getString(R.string.string_gaode));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The expected point comes from the same transform, so the assertion checks that the
        // conversion is applied without fixing its numbers.
        double[] gcj02 = CoordinateTransform.wgs84ToGcj02(31.3, 121.47);
        // startsWith lets further URI parameters follow the name; the message shows the whole URI
        // when it fails.
        assertTrue(started.getDataString(), started.getDataString().startsWith("amapuri://route/plan/?&dlat=" + gcj02[0]
                + "&dlon=" + gcj02[1] + "&dname=Riverside Motors"));
        assertTrue(!chooser.isShowing());
    }
}
