/*
 * Drives the app through AppRun from a launcher tap and checks the first-start paths. Declining
 * consent closes the app without initialising MyApp or sending any request. Agreeing initialises
 * MyApp, sends the time request first, and downloads an offered release that the next start then
 * offers. A stored account logs in by itself. A rejected stored login still ends on the main
 * screen with its condition tab. Each test seeds a fresh State and reads back the requests the
 * server recorded through state.requests(...).
 */
package com.minerix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.minerix.app.Taps;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.WelcomeActivity;
import com.minerix.app.fragment.ConditionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.dialog.TextContentDialog;
import app.session.SessionStore;
import standin.server.Protocol;
import standin.server.State;

/** The start-up jobs, from the launcher as a phone runs them: consent, SDKs and update, auto-login, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String PHONE = "13800000000";

    @Rule
    public final AppRun app = new AppRun(new State());

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aFirstStartAsksForConsentAndStartsNothingWithout() {
        app.launch(WelcomeActivity.class);
        // The dialog shows over WelcomeActivity, so the latest dialog is the consent dialog.
        TextContentDialog consent = (TextContentDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(string(R.string.str_PolicyTitle), consent.titleView.getText().toString());
        // Nothing is initialised before the answer, and still nothing after a refusal.
        assertFalse(MyApp.instance.initialized);

        Taps.tap(app.top(), string(R.string.str_PolicyUnAgree)); // disagree: the app closes
        app.idle();
        assertNull(app.top());
        assertFalse(MyApp.instance.initialized);
        // The empty list's text shows that the server received no request at all.
        assertEquals("[]", app.state.requests.toString());
    }

    @Test
    public void afterAgreeingItSyncsTimeFetchesBaseInfoAndOffersTheDownloadedUpdate() throws Exception {
        // Reads a package file expected under target. If it is absent, readAllBytes throws and the
        // test fails before launch.
        app.state.offerRelease("2.0", Files.readAllBytes(Paths.get("target/resources.apk"))).notes = "Faster unlocking";
        app.launch(WelcomeActivity.class);
        Taps.tap(app.top(), string(R.string.str_PolicyAgree));
        app.await("the main screen", () -> app.top() instanceof MainActivity);
        assertTrue(MyApp.instance.initialized);
        assertEquals("10", app.state.requests.get(0).type); // the server time first
        assertEquals(1, app.state.requests("alluser", "15").size());

        app.idle(); // the package downloads in the background; the next start offers it
        // Launching again is the next start. It gets a new task and a new WelcomeActivity, which
        // finds the downloaded package.
        WelcomeActivity next = app.launch(WelcomeActivity.class);
        // baseDialog is checked for null because the dialog is built some time after the activity
        // starts.
        app.await("the update dialog", () -> next.baseDialog != null && next.baseDialog.isShowing());
        assertEquals("Faster unlocking", next.baseDialog.textViewContent.getText().toString());
    }

    @Test
    public void aStoredAccountLogsInByItself() {
        // The car type that the app later stores. Its name is read back from SessionStore below.
        app.state.carTypes.add(new State.CarType("101", "City 1000", null));
        app.agreed().loggedIn(app.state.addAccount(PHONE, "secret12").phone);
        app.launch(MainActivity.class);
        app.idle();
        // get(0) throws if no such login request was sent, which fails the test.
        Protocol.Request login = app.state.requests("alluser", "30").get(0);
        assertEquals("50", login.param("Logintype"));
        assertEquals(PHONE, login.param("Login_id"));
        assertEquals(1, app.state.requests("apph5", "105").size());
        assertEquals("City 1000", SessionStore.getCarTypeList().get(0).getGcti_name());
        // The powerkey stored after the login equals the one the server holds for this phone.
        assertEquals(app.state.account(PHONE).powerkey, SessionStore.getLoginData().getPowerkey());
    }

    @Test
    public void itEndsOnTheConditionTabOfMainEvenWhenTheLoginFails() {
        app.agreed().loggedIn(app.state.addAccount(PHONE, "secret12").phone);
        app.state.accounts.clear(); // the server no longer knows the stored login
        MainActivity main = app.launch(MainActivity.class);
        Menu tabs = main.navView.getMenu();
        // Four tabs, with the first and last checked by their titles.
        assertEquals(4, tabs.size());
        assertEquals(string(R.string.nav_discover), tabs.getItem(0).getTitle().toString());
        assertEquals(string(R.string.nav_mine), tabs.getItem(3).getTitle().toString());
        assertEquals(R.id.navigation_condition, main.navView.getSelectedItemId());
        assertTrue(main.getCurrentFragment() instanceof ConditionFragment);
        // The powerkey written by loggedIn() is gone after the rejected login.
        assertNull(SessionStore.getLoginData().getPowerkey());
    }
}
