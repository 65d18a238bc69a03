/*
 * Covers push after login: the registration id upload and the monitor service that keeps the
 * notification listener. It also covers showing a pushed notification, opening Messages from it,
 * and the prompt when notifications are off. startLoggedIn runs before each test, so every test
 * starts with the main screen up. push delivers a message through the push receiver and lets the
 * main loop settle.
 */
package com.minerix.app.xiaomi;

import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.MsgManagerActivity;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.dialog.My2ButtonDialog;
import com.valratix.lib.utils.app.notify.GuardNotificationListenerService;
import com.valratix.lib.utils.app.notify.NotificationCollectorMonitorService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Protocol;
import standin.server.State;

/**
 * Push: the registration id goes to the server after login, with the notification listener kept alive;
 * a pushed notification shows and, tapped, opens Messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final AppRun app = new AppRun(new State());

    private final Application context = RuntimeEnvironment.getApplication();
    private State.Account account;

    /** The app starts logged in and ends on the main screen. */
    @Before
    public void startLoggedIn() {
        // Kept for its userid, which keys the server's push ids.
        account = app.state.addAccount("13800000000", "secret12");
        app.agreed().loggedIn(account.phone);
        app.launch(MainActivity.class);
        app.idle();
    }

    /** The push service hands the app a notification message. */
    private void push(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        // KIND_ARRIVED delivers it as an arrived notification message.
        PushMessageReceiver.deliver(context, PushMessageReceiver.KIND_ARRIVED, message);
        app.idle();
    }

    @Test
    public void afterLoginThePushRegistrationIdReachesTheServer() {
        // Filled once the upload reaches the server.
        app.await("the registration id", () -> app.state.pushIds.containsKey(account.userid));
        Protocol.Request upload = app.state.requests("alluser", "32").get(0);
        assertEquals("30", upload.param("msg_type"));
        // The id sent is the one the server stored.
        assertEquals(upload.param("user_msg_id"), app.state.pushIds.get(account.userid));
    }

    @Test
    public void theMonitorStartedWithPushRevivesTheNotificationListenerOnlyWhenItIsAllowed() {
        // The first service started since launch, whose intent is reused to build the monitor
        // twice.
        Intent monitor = shadowOf(context).getNextStartedService();
        ComponentName listener = new ComponentName(context, GuardNotificationListenerService.class);
        Robolectric.buildService(NotificationCollectorMonitorService.class, monitor).create().startCommand(0, 1);
        // With the listener not in the enabled setting, a run leaves its component state at
        // default.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, context.getPackageManager().getComponentEnabledSetting(listener));

        // Lists the listener by its flattened component name, the form this secure setting holds.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        Robolectric.buildService(NotificationCollectorMonitorService.class, monitor).create().startCommand(0, 2);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(listener));
    }

    @Test
    public void aPushedNotificationShowsAndOpensMessagesWhenTapped() throws Exception {
        push("Vibration alarm");
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Vibration alarm", shadowOf(shown).getContentText().toString());

        // Sending the content intent acts as the user's tap on the notification.
        shown.contentIntent.send();
        app.await("the messages screen", () -> app.top() instanceof MsgManagerActivity);
    }

    @Test
    public void withNotificationsOffAPushAsksOnceToTurnThemOn() {
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        push("Vibration alarm");
        My2ButtonDialog prompt = (My2ButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.string_enable_notification), prompt.mTextViewContent.getText().toString());
        tap(app.top(), context.getString(R.string.string_confirm));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(context).getNextStartedActivity().getAction());

        app.idle();
        // Clears the latest dialog so that a null afterwards proves the second push showed none.
        ShadowDialog.reset();
        push("Vibration alarm");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
