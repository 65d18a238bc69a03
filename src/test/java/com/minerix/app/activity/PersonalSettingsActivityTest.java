package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.dialog.My2ButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;
import standin.server.Vehicle;

/**
 * Remote settings: with remote flame-out on, the Condition tab offers its settings page, which
 * sets them on the server (102) and then on the vehicle (4000).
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
        device.parameters.put("212300090", "1");
        device.parameters.put("212300005", "3");
        vehicle = new Vehicle(app.server, device.ibdr_pdid, device.ibdr_devsn, device.devnameV2);
        app.loggedIn(account.phone);
    }

    @After
    public void stopTheVehicle() throws Exception {
        vehicle.disconnect();
    }

    /** Starts the app and takes the Condition tab's offer of the settings; their flame-out switch, on. */
    private View openTheSettings() {
        app.launch(MainActivity.class);
        app.await("the flame-out tip", () -> ShadowDialog.getLatestDialog() instanceof My2ButtonDialog);
        ((My2ButtonDialog) ShadowDialog.getLatestDialog()).mTextViewRight.performClick(); // settings
        app.await("the settings", () -> app.top() instanceof PersonalSettingsActivity);
        app.idle();
        PersonalSettingsActivity settings = (PersonalSettingsActivity) app.top();
        assertEquals(3, ((SeekBar) settings.findViewById(R.id.seekBar)).getProgress());
        View flameOut = settings.findViewById(R.id.remoteFlameOut).findViewById(R.id.imageViewSwitch);
        assertEquals(R.mipmap.icon_open_blue, shadowOf(flameOut.getBackground()).getCreatedFromResId());
        return flameOut;
    }

    private static void turnOff(View flameOut) {
        flameOut.performClick();
        ((My2ButtonDialog) ShadowDialog.getLatestDialog()).mTextViewRight.performClick(); // confirm
    }

    @Test
    public void turningRemoteFlameOutOffReachesTheVehicle() {
        View flameOut = openTheSettings();
        turnOff(flameOut);
        app.await("the vehicle's setting", () -> vehicle.settings.containsKey("FF90"));
        app.idle();
        assertEquals(0, (int) vehicle.settings.get("FF90"));
        assertEquals("0", device.parameters.get("212300090"));
        assertEquals(R.mipmap.icon_close_gray, shadowOf(flameOut.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSettingTheServerRefusesNeverReachesTheVehicle() {
        View flameOut = openTheSettings();
        device.owner = null; // unbound on another phone meanwhile: the server refuses the setting
        turnOff(flameOut);
        app.await("the answer", () -> !app.state.requests("apph5", "102").isEmpty());
        app.idle();
        assertEquals("[]", vehicle.commands.toString());
        assertEquals(R.mipmap.icon_open_blue, shadowOf(flameOut.getBackground()).getCreatedFromResId());
    }
}
