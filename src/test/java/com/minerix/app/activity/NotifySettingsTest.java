/*
 * Covers the notification settings against the server's per-device parameters and WeChat follows.
 * Each test starts logged in with one bound vehicle. openSettings reaches Settings from the Mine
 * tab, and openWeChat goes on from there until the server's bind status has loaded. The phone's
 * switch is read from the system notification state when Settings resumes. The WeChat switch and
 * follow are read from and written back to the server. The last test sends WeChat's share answer
 * through WeChat's SDK and follows the started intent to the app's wxapi screen.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.tap;
import static com.minerix.app.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.northyieletoplus.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/**
 * Notification settings: the phone's switch and the WeChat official account, kept on the server per vehicle;
 * WeChat's answer to a share.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingsTest {
    private static final String SERIAL = "1350000000001";

    @Rule
    public final AppRun app = new AppRun(new State());

    private State.Account account;
    private State.Device device;

    /**
     * Runs before any launch, so the app starts already logged in with the vehicle bound.
     */
    @Before
    public void loggedInWithAVehicle() {
        account = app.state.addAccount("13800000000", "secret12");
        device = app.state.bindDevice(account, "135", SERIAL);
        app.agreed().loggedIn(account.phone);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the app and opens Settings from the Mine tab. */
    private SettingsActivity openSettings() {
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        tap(main, string(R.string.nav_mine));
        tap(main, string(R.string.string_setting));
        app.await("the settings screen", () -> app.top() instanceof SettingsActivity);
        app.idle();
        return (SettingsActivity) app.top();
    }

    private WeChatNotifyActivity openWeChat() {
        tap(openSettings(), string(R.string.string_weixin_notification));
        app.await("the WeChat screen", () -> app.top() instanceof WeChatNotifyActivity);
        WeChatNotifyActivity weChat = (WeChatNotifyActivity) app.top();
        // bindResult is null until the server's bind status arrives, so the fields below are read
        // only after it.
        app.await("the bind status", () -> weChat.bindResult != null);
        app.idle();
        return weChat;
    }

    @Test
    public void turningThePhonesNotificationsOffReachesTheServer() {
        SettingsActivity settings = openSettings();
        // The switch only sends the user to the system's notification settings for the app, and
        // the state is read again when Settings resumes.
        tap(settings, string(R.string.str_switch));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // the user turns them off in the system's settings and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        // Changed between pause and resume, so the resume is what sees notifications turned off
        // and reports 0 in the server's parameter 10012.
        shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        app.await("the switch on the server", () -> "0".equals(device.parameters.get("10012")));
    }

    @Test
    public void theWeChatFollowAndSwitchComeFromTheServerAndTheSwitchTurns() {
        // Follows are keyed by user id and serial, so this one belongs to the bound vehicle.
        app.state.weChatFollows.put(account.userid + "/" + SERIAL, new State.WeChatUser("Li Lei", "openid-1"));
        // Parameter 10011 at 1 is what must show as the switch being on.
        device.parameters.put("10011", "1");
        WeChatNotifyActivity weChat = openWeChat();
        assertEquals(string(R.string.string_concern), weChat.ivBindValue.getText().toString());
        assertEquals("Li Lei", weChat.ivContact.getText().toString());
        assertTrue(weChat.switchOn);
        // The QR code stays hidden while an account follows.
        assertEquals(View.GONE, weChat.ivQr.getVisibility());

        tap(weChat, string(R.string.str_switch));
        app.await("the switch turned off", () -> !weChat.switchOn);
        // Turning the switch off must write 0 to the same parameter on the server.
        assertEquals("0", device.parameters.get("10011"));
    }

    @Test
    public void unbindingWeChatDropsTheFollowAndOffersANewQrCode() {
        app.state.weChatFollows.put(account.userid + "/" + SERIAL, new State.WeChatUser("Li Lei", "openid-1"));
        WeChatNotifyActivity weChat = openWeChat();
        // Tapping the follow status opens the unbind dialog.
        tap(weChat, string(R.string.string_concern));
        tap(weChat, string(R.string.string_unbind)); // the dialog's confirm button (its title shows the same words)
        app.await("the QR code", () -> weChat.bindResult.qrCodeUrl != null);
        assertFalse(app.state.weChatFollows.containsKey(account.userid + "/" + SERIAL));
        // The ticket is everything after "ticket=" (7 characters), and the server must have tied
        // it to this user and vehicle.
        String ticket = weChat.bindResult.qrCodeUrl.substring(weChat.bindResult.qrCodeUrl.indexOf("ticket=") + 7);
        assertEquals(account.userid + "/" + SERIAL, app.state.weChatTickets.get(ticket));
        assertEquals(string(R.string.string_unconcern), weChat.ivBindValue.getText().toString());
    }

    @Test
    public void weChatsAnswerToAShareReachesTheAppsWxapiScreenWhichToastsAndCloses() {
        app.launch(MainActivity.class);
        // Waits out the Condition tab's own toast, so the toast checked at the end can only be the
        // share's.
        app.await("the app's start to end", () -> "load ok".equals(toast())); // the Condition tab's own toast
        app.idle();
        Context context = RuntimeEnvironment.getApplication();
        Bundle answer = new Bundle();
        new SendMessageToWX.Resp().toBundle(answer); // errCode 0: shared
        // The key and the content string below are the ones the SDK's receiving side checks before
        // it takes the answer as WeChat's.
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName(); // WeChat answers <package>.wxapi.WXEntryActivity
        args.content = "weixin://sendresp";
        args.bundle = answer;
        // Starts the app's activity from the given context, and the shadow application records
        // that intent for the lines below.
        MMessageActV2.send(context, args);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent names <package>.wxapi.WXEntryActivity, and resolving it must lead to an alias
        // whose target is WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        // Only created, since the answer is handled in onCreate. The toast and finish follow from
        // that step alone.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        app.idle();
        assertEquals(entry.getString(R.string.string_share_success), toast());
        assertTrue(entry.isFinishing());
    }
}
