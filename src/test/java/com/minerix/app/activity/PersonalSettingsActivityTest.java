/*
 * Drives the remote flame-out settings page end to end against the server's State and a Vehicle
 * built from the bound device. Setup binds a device whose parameters start with flame-out on and
 * sensitivity at level 3. Each test opens the page through the Condition tab's tip dialog and acts
 * on the switch or the sensitivity bar. It then waits until the vehicle's settings map or the
 * server's request log shows the outcome. The Vehicle is created in setup and disconnected after
 * each test, so no test inherits another's vehicle.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.dialog.My2ButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.Gestures;
import standin.server.State;
import standin.server.Vehicle;

/**
 * Remote settings: with remote flame-out on, the Condition tab offers its settings page, which
 * sets flame-out and the sensing sensitivity on the server (102) and then on the vehicle (4000).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsActivityTest {

    @Rule
    public final AppRun app = new AppRun(new State()).agreed();
    private State.Device device;
    private Vehicle vehicle;

    @Before
    public void bindAVehicleWithRemoteFlameOutOn() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        device = app.state.bindDevice(account, "135", "1350000000001");
        // "1" under this key is the value the page must show as the switch on; the turn-off test
        // expects it to become "0".
        device.parameters.put("212300090", "1");
        // Level 3 is what openTheSettings expects to read as the string_personal_settings5 label;
        // the bar test moves it to 4 and then 0.
        device.parameters.put("212300005", "3");
        // Built from the bound device's identifiers, so the commands the page sends for this
        // device arrive in this vehicle's settings and commands.
        vehicle = new Vehicle(app.server, device.ibdr_pdid, device.ibdr_devsn, device.devnameV2);
        // Logged in before any launch, so MainActivity starts with this account and its bound
        // device.
        app.loggedIn(account.phone);
    }

    @After
    public void stopTheVehicle() throws Exception {
        vehicle.disconnect();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the app and takes the Condition tab's offer of the settings; their flame-out switch, on, and the sensitivity, high. */
    private PersonalSettingsActivity openTheSettings() {
        app.launch(MainActivity.class);
        // The tip dialog must be showing before the tap, because its string_setting button is the
        // way into the settings; tapping sooner finds no such text.
        app.await("the flame-out tip", () -> ShadowDialog.getLatestDialog() instanceof My2ButtonDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(app.top(), string(R.string.string_setting));
        app.await("the settings", () -> app.top() instanceof PersonalSettingsActivity);
        // Lets the page finish loading the device's parameters, so the assertions below read the
        // loaded switch and level rather than defaults.
        app.idle();
        PersonalSettingsActivity settings = (PersonalSettingsActivity) app.top();
        assertEquals(string(R.string.string_personal_settings5), sensitivity(settings));
        assertEquals(R.mipmap.icon_open_blue, switchImage(settings));
        return settings;
    }

    private static int switchImage(PersonalSettingsActivity settings) {
        // Compares the drawable resource the switch's background was created from, so on and off
        // are told apart as icon_open_blue and icon_close_gray.
        return shadowOf(settings.findViewById(R.id.remoteFlameOut).findViewById(R.id.imageViewSwitch).getBackground()).getCreatedFromResId();
    }

    private static String sensitivity(PersonalSettingsActivity settings) {
        return ((TextView) settings.findViewById(R.id.textViewSenseSensitivityValue)).getText().toString();
    }

    /** Turns remote flame-out off and confirms. */
    private void turnOff(PersonalSettingsActivity settings) {
        tap(settings, string(R.string.str_switch));
        // The switch asks for confirmation first; without this second tap nothing is sent.
        tap(settings, string(R.string.string_confirm));
    }

    /** Touches the sensitivity bar at the end of its track, left or right, and lifts the finger there. */
    private void touchTheBarAt(PersonalSettingsActivity settings, boolean right) {
        SeekBar bar = settings.findViewById(R.id.seekBar);
        // On the right the point is the track's end just inside the right padding, which maps to
        // the bar's maximum; on the left it is the left padding, the minimum; y is the vertical
        // middle.
        float x = right ? bar.getWidth() - bar.getPaddingRight() : bar.getPaddingLeft(), y = bar.getHeight() / 2f;
        // Press and release at the same point, so the bar jumps straight to the touched end.
        Gestures.drag(bar, x, y, x, y, 1);
    }

    @Test
    public void turningRemoteFlameOutOffReachesTheVehicle() {
        PersonalSettingsActivity settings = openTheSettings();
        turnOff(settings);
        // The vehicle's key appears only after the server has accepted the change and passed it
        // on, so waiting for it covers both steps.
        app.await("the vehicle's setting", () -> vehicle.settings.containsKey("FF90"));
        app.idle();
        assertEquals(0, (int) vehicle.settings.get("FF90"));
        // The server's parameter also changed, and the switch turned gray only after the change
        // went through.
        assertEquals("0", device.parameters.get("212300090"));
        assertEquals(R.mipmap.icon_close_gray, switchImage(settings));
    }

    @Test
    public void theSensitivityGoesToTheVehicleAtBothEndsOfTheBar() {
        PersonalSettingsActivity settings = openTheSettings();
        touchTheBarAt(settings, true);
        // The right end sends level 4, shown as string_personal_settings6; the left end sends 0,
        // shown as string_personal_settings2.
        app.await("the highest level on the vehicle", () -> Integer.valueOf(4).equals(vehicle.settings.get("FF05")));
        app.idle();
        assertEquals("4", device.parameters.get("212300005"));
        assertEquals(string(R.string.string_personal_settings6), sensitivity(settings));

        touchTheBarAt(settings, false);
        app.await("the lowest level on the vehicle", () -> Integer.valueOf(0).equals(vehicle.settings.get("FF05")));
        app.idle();
        assertEquals("0", device.parameters.get("212300005"));
        assertEquals(string(R.string.string_personal_settings2), sensitivity(settings));
    }

    @Test
    public void aSettingTheServerRefusesNeverReachesTheVehicle() {
        PersonalSettingsActivity settings = openTheSettings();
        device.owner = null; // unbound on another phone meanwhile: the server refuses the setting
        turnOff(settings);
        // Waits only until request 102 is logged, since with a refusal nothing arrives at the
        // vehicle to wait for.
        app.await("the answer", () -> !app.state.requests("apph5", "102").isEmpty());
        app.idle();
        // An empty command list shows nothing reached the vehicle, and the blue switch shows the
        // page kept flame-out on.
        assertEquals("[]", vehicle.commands.toString());
        assertEquals(R.mipmap.icon_open_blue, switchImage(settings));
    }
}
