/*
 * Exercises the settings screens reached from the Mine tab against the server's State. It checks
 * rows opening their screens and WeChat notifications refused without a vehicle. It also checks
 * the chosen language surviving a restart in another configuration, and the update flow on the
 * about screen, covering download, version comparison and forced updates. The rule is built
 * without agreed(); openSettings applies agreed() and loggedIn before launching, so accounts and
 * releases meant for the start must be seeded before calling it. Steps tap by visible text, idle,
 * then await the next screen by class.
 */
package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.minerix.app.Taps;
import com.minerix.app.dialog.NewUpdateDialog;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.common.policy.PolicyContentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.update.UpdateConfig;
import standin.server.Protocol;
import standin.server.State;

/** The settings jobs from the app's start: the settings rows, the language, about and the app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String PHONE = "13800000000";

    @Rule
    public final AppRun app = new AppRun(new State());

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the row or button showing this text on the screen on top. */
    private void tap(String text) {
        Taps.tap(app.top(), text);
        // Idles after each tap so the screen the tap leads to has started before the next step.
        app.idle();
    }

    private <T extends Activity> T await(Class<T> screen) {
        app.await(screen.getSimpleName(), () -> screen.isInstance(app.top()));
        return screen.cast(app.top());
    }

    /** Logged in, the Mine tab's settings row. */
    private SettingsActivity openSettings() {
        app.agreed().loggedIn(PHONE).launch(MainActivity.class);
        app.idle(); // the vehicle's data loaded
        // The Mine tab is tapped by its Chinese label, which matches while the configuration is
        // Chinese.
        tap("我的");
        tap(string(R.string.string_setting));
        return await(SettingsActivity.class);
    }

    /** Once the screen shows no loading window over it, the back key. */
    private void back() {
        app.idle();
        // Waits until the top screen has only its own window, so the back key reaches the screen
        // rather than a loading window over it.
        app.await("no loading window", () -> Taps.windows(app.top()).size() == 1);
        Taps.back(app.top());
        app.idle();
    }

    /** The notification switch's row: NotifySettingsTest; log off: AccountTest. */
    @Test
    public void eachSettingsRowLeadsToItsScreen() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        app.state.bindDevice(account, "135", "1350000000001");
        openSettings();
        tap(string(R.string.string_weixin_notification));
        await(WeChatNotifyActivity.class);
        // The WeChat screen asks for its follow state with request 21; leaving before that is
        // logged would leave the loading window up.
        app.await("its follow state (21)", () -> !app.state.requests("apph5", "21").isEmpty());
        back();
        tap(string(R.string.string_language_setting));
        await(SwitchLanguageActivity.class);
        back();
        tap(string(R.string.string_about_app));
        await(AppVersionActivity.class);
        back();
        for (int i = 0; i < 5; i++) { // the title tapped five times writes the log for feedback
            Taps.tap(app.top(), string(R.string.string_setting));
        }
        app.idle();
        // The toast's text is the path of the written log, so it must name an existing file.
        assertTrue(new File(Taps.toast()).isFile());
    }

    @Test
    public void withoutAVehicleWeChatNotificationsAskForOne() {
        app.state.addAccount(PHONE, "secret12");
        openSettings();
        tap(string(R.string.string_weixin_notification));
        // Without a bound device the row only shows a toast and the settings screen stays on top.
        assertEquals(string(R.string.string_notify_unbind_notify_tip), Taps.toast());
        assertTrue(app.top() instanceof SettingsActivity);
    }

    @Test
    public void theChosenLanguageShowsOnTheScreensAlsoAtTheNextStart() {
        app.state.addAccount(PHONE, "secret12");
        openSettings();
        tap(string(R.string.string_language_setting));
        tap("English");
        MainActivity main = await(MainActivity.class);
        // Choosing English returns to a MainActivity whose first tab already reads "Discover".
        assertEquals("Discover", main.navView.getMenu().getItem(0).getTitle().toString());

        // at the next start the phone's configuration is Chinese again; the app puts the stored language back
        for (Activity screen; (screen = app.top()) != null; ) { // the app ends
            screen.finish();
        }
        // The restart comes with a Chinese configuration, so an English title on the next launch
        // can only come from the stored choice.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        MainActivity next = app.launch(MainActivity.class);
        assertEquals("Discover", next.navView.getMenu().getItem(0).getTitle().toString());
        tap("Me");
        tap("Settings");
        tap("Language");
        tap("简体中文");
        // Switching language brings up a new MainActivity, so the wait is for one other than next.
        app.await("the main screen in Chinese", () -> app.top() instanceof MainActivity && app.top() != next);
        assertEquals("发现", ((MainActivity) app.top()).navView.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void aboutShowsTheVersionAndDownloadsTheOfferedUpdateAndOpensThePolicies() throws Exception {
        app.state.addAccount(PHONE, "secret12");
        openSettings();
        // The APK bytes come from the build's output and serve as the release to download.
        byte[] apk = Files.readAllBytes(Paths.get("target/resources.apk"));
        // The release is offered only after the start, so the start's check found none and the
        // about screen must ask again.
        app.state.offerRelease("2.0", apk).notes = "Faster unlocking"; // after the start: the about screen asks again
        tap(string(R.string.string_about_app));
        AppVersionActivity about = await(AppVersionActivity.class);
        // Two update checks are logged, one at the start and one from the about screen.
        assertEquals(2, app.state.requests("alluser", "15").size());
        assertEquals("Z.V1.0.1", about.mTextViewVersionCode.getText().toString());

        tap(string(R.string.string_new_version_found));
        NewUpdateDialog dialog = about.updateDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Faster unlocking", dialog.textViewContent.getText().toString());
        tap(string(R.string.string_agree_update_now));
        assertFalse(dialog.isShowing()); // downloaded: the installer takes it
        File[] files = new File(UpdateConfig.updateDir).listFiles();
        // The downloaded file's MD5 must equal the offered APK's, so the download is complete and
        // unchanged.
        assertEquals(Protocol.md5(apk), Protocol.md5(Files.readAllBytes(files[0].toPath())));

        tap(string(R.string.str_Policy));
        PolicyContentActivity policy = await(PolicyContentActivity.class);
        // Each policy screen loads its own bundled HTML asset in the web view.
        assertEquals("file:///android_asset/policy.html", shadowOf(policy.binding.webView).getLastLoadedUrl());
        back();
        tap(string(R.string.str_Agreement));
        policy = await(PolicyContentActivity.class);
        assertEquals("file:///android_asset/license.html", shadowOf(policy.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aReleaseNotNewerIsNotOffered() throws Exception {
        // Version 1.0 is not newer, so tapping shows only a toast and no update dialog is ever
        // created.
        app.state.offerRelease("1.0", Files.readAllBytes(Paths.get("target/resources.apk")));
        app.state.addAccount(PHONE, "secret12");
        openSettings();
        tap(string(R.string.string_about_app));
        AppVersionActivity about = await(AppVersionActivity.class);
        tap(string(R.string.string_already_latest_version));
        assertEquals(string(R.string.string_already_latest_version1), Taps.toast());
        assertNull(about.updateDialog);
    }

    @Test
    public void aReleaseOfThreePartsIsOffered() throws Exception {
        // A three-part version string is still compared and offered, so the dialog shows.
        app.state.offerRelease("1.0.1", Files.readAllBytes(Paths.get("target/resources.apk")));
        app.state.addAccount(PHONE, "secret12");
        openSettings();
        tap(string(R.string.string_about_app));
        AppVersionActivity about = await(AppVersionActivity.class);
        tap(string(R.string.string_new_version_found));
        assertTrue(about.updateDialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeSkipped() throws Exception {
        app.state.addAccount(PHONE, "secret12");
        openSettings();
        // Upgrade type "99" on the offered release is what makes this update one that cannot be
        // skipped.
        app.state.offerRelease("2.0", Files.readAllBytes(Paths.get("target/resources.apk"))).upgradeType = "99";
        tap(string(R.string.string_about_app));
        AppVersionActivity about = await(AppVersionActivity.class);
        tap(string(R.string.string_new_version_found));
        NewUpdateDialog dialog = about.updateDialog;
        assertEquals(View.GONE, dialog.textViewLeft.getVisibility()); // no skip button, only the update
        Taps.back(about);
        // The back key leaves the forced dialog showing.
        assertTrue(dialog.isShowing());
        tap(string(R.string.string_agree_update_now));
        // Agreeing starts the download, and the dialog closes once it is done.
        app.await("the download", () -> !dialog.isShowing());
    }
}
