/*
 * Drives the firmware screen end to end against the test server: the controller's version comes
 * from the server's own record of the device, the 4G box's from the vehicle's answer, and the
 * newest release from the server's firmware list. startTheUpdate walks from the Mine tab to the
 * box's update and checks every row on the way. Both tests share it and then end the update in
 * different ways. The update's progress runs on the TestScheduler in clock, which is hooked into
 * RxJava only for the confirm tap. stop unhooks it, so each test must go through startTheUpdate
 * before touching clock.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.tap;
import static com.minerix.app.Taps.toast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.minerix.app.dialog.FirmwareUpdateDialog;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;
import standin.server.Vehicle;

/**
 * Firmware, from the Mine tab: the versions of the vehicle's parts (the server's, then the
 * vehicle's answer to 1001), the newest releases (100), and an OTA the vehicle runs (4002), its
 * progress shown in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareInfoActivityTest {

    @Rule
    public final AppRun app = new AppRun(new State()).agreed();
    /**
     * Connected to app.server under the bound device's ids in bindAVehicle and disconnected in
     * stop, so each test gets a fresh vehicle.
     */
    private Vehicle vehicle;
    /** The clock of the progress the app shows while the vehicle updates. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void bindAVehicle() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        State.Device device = app.state.bindDevice(account, "135", "1350000000001");
        // The second value is the one shown as the current version: the controller row must read
        // 0101, and with no newer release listed for 135 it shows no new-version mark.
        device.components.put("135", new String[]{"0100", "0101"}); // the controller, as the server knows it
        vehicle = new Vehicle(app.server, device.ibdr_pdid, device.ibdr_devsn, device.devnameV2);
        vehicle.firmware.put(13502, new String[]{"0100", "0203"}); // the 4G box
        // Release 0300 for part 13502 is above the 0203 the vehicle reports, which is what makes
        // the box's row show a new version and accept the update tap.
        app.state.firmware.add(new State.Firmware("13502", "0100", "0300"));
        app.loggedIn(account.phone);
    }

    @After
    public void stop() throws Exception {
        // Drops the computation scheduler handler set in startTheUpdate, so the paused clock
        // cannot leak into the next test.
        RxJavaPlugins.reset();
        vehicle.disconnect();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the firmware screen that shows this part. */
    private static View row(FirmwareInfoActivity firmware, int part) {
        // Only the rows the RecyclerView has laid out are children, so a part scrolled out of view
        // fails here with the AssertionError below.
        for (int i = 0; i < firmware.recyclerView.getChildCount(); i++) {
            View row = firmware.recyclerView.getChildAt(i);
            if (firmware.getString(part).equals(text(row, R.id.textViewTitle))) {
                return row;
            }
        }
        throw new AssertionError("no row of " + firmware.getString(part));
    }

    /**
     * Starts the app, opens the upgrade from the Mine tab, sees the versions, and starts the 4G box's
     * update; the dialog as it shows the progress.
     */
    private FirmwareUpdateDialog startTheUpdate() {
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        tap(main, string(R.string.nav_mine));
        tap(main, string(R.string.string_car_software_upgrade));
        app.await("the firmware screen", () -> app.top() instanceof FirmwareInfoActivity);
        FirmwareInfoActivity firmware = (FirmwareInfoActivity) app.top();
        // The newest versions arrive in a later request (apph5 100), so the rows are read only
        // after that request reached the server and the answer was idled through.
        app.await("the newest versions", () -> !app.state.requests("apph5", "100").isEmpty());
        app.idle();
        View controller = row(firmware, R.string.string_firmware_info10), box = row(firmware, R.string.string_firmware_info12);
        assertEquals(string(R.string.str_dsv_des) + "0101", text(controller, R.id.textViewValue));
        assertEquals(View.GONE, controller.findViewById(R.id.textViewNewVersion).getVisibility());
        assertEquals(string(R.string.str_dsv_des) + "0203", text(box, R.id.textViewValue));
        assertEquals(string(R.string.str_nsv_des) + "0300", text(box, R.id.textViewValue1));
        assertEquals(View.VISIBLE, box.findViewById(R.id.textViewNewVersion).getVisibility());

        // A part already on its newest version only toasts and opens no dialog.
        tap(firmware, string(R.string.string_firmware_info10));
        assertEquals(firmware.getString(R.string.string_firmware_part_latest, string(R.string.string_firmware_info10)), toast());
        tap(firmware, string(R.string.string_firmware_info12));
        FirmwareUpdateDialog dialog = (FirmwareUpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.string_firmware_update), dialog.textViewContent.getText().toString());
        // Installed just before the confirm tap, so the progress timer the update creates runs on
        // clock and moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        tap(firmware, string(R.string.string_confirm));
        app.await("the update under way", () -> dialog.isShowing() && dialog.progressGroup.getVisibility() == View.VISIBLE);
        assertEquals(2, vehicle.updatingSlot);
        return dialog;
    }

    @Test
    public void anUpdateRunsToItsEndWithItsProgressShown() throws Exception {
        FirmwareUpdateDialog dialog = startTheUpdate();
        // With the timer on clock, 150 seconds of test time move the shown progress to 50, which
        // both the label and the bar must agree on.
        clock.advanceTimeBy(150, TimeUnit.SECONDS);
        app.idle();
        assertEquals("50%", dialog.progressText.getText().toString());
        assertEquals(50, dialog.progress.getProgress());

        // The vehicle reports success while the progress is still at 50, so the dialog must switch
        // to its end state without waiting for 100.
        vehicle.finishUpdate(true);
        app.await("the end", () -> dialog.textViewOk.getVisibility() == View.VISIBLE);
        app.idle();
        assertEquals(string(R.string.string_update_success), dialog.textViewContent.getText().toString());
        assertEquals(View.INVISIBLE, dialog.progress.getVisibility());
        // The dialog's confirm is the only button with that text on top, and tapping it closes the
        // dialog.
        tap(app.top(), string(R.string.string_confirm));
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void aFailedUpdateShowsTheFailure() throws Exception {
        FirmwareUpdateDialog dialog = startTheUpdate();
        // The failure comes before the clock ever moves, so the end state must not depend on the
        // progress.
        vehicle.finishUpdate(false);
        app.await("the end", () -> dialog.textViewOk.getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.string_firmware_update6), dialog.textViewContent.getText().toString());
        app.idle();
        assertEquals(View.INVISIBLE, dialog.progress.getVisibility());
    }
}
