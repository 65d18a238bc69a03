/* Stand-in for Xiaomi push (not served: a push service). The app's receiver (declared in the
 * manifest) gets each push as an explicit broadcast of ACTION with EXTRA_KIND, one of the KIND_
 * values, and EXTRA_MESSAGE, a MiPushMessage or, for a command, a MiPushCommandMessage; onReceive
 * hands it to the matching callback. deliver() sends such a broadcast to each of the app's
 * receivers: MiPushClient does so for a registration, and a test-side push server may do the same.
 * A notification message ("arrived") also shows in the status bar, as the push service shows it;
 * tapping it delivers the message as "clicked". */
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "mipush_kind";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String KIND_COMMAND = "command";
    public static final String KIND_PASS_THROUGH = "pass_through";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_COMMAND.equals(kind)) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if (KIND_ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if (KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        }
    }

    /** Sends the push to every receiver of this kind that the app's manifest declares. */
    public static void deliver(Context context, String kind, Serializable message) {
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
            try {
                if (!PushMessageReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                    continue;
                }
            } catch (ClassNotFoundException e) {
                continue;
            }
            context.sendBroadcast(intent(context, receiver.name, kind, message));
            if (KIND_ARRIVED.equals(kind)) {
                show(context, receiver.name, (MiPushMessage) message);
            }
        }
    }

    private static Intent intent(Context context, String receiver, String kind, Serializable message) {
        return new Intent(ACTION).setClassName(context, receiver).putExtra(EXTRA_KIND, kind).putExtra(EXTRA_MESSAGE, message);
    }

    private static void show(Context context, String receiver, MiPushMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("mipush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "mipush");
        } else {
            builder = new Notification.Builder(context);
        }
        int id = (int) System.nanoTime();
        PendingIntent tap = PendingIntent.getBroadcast(context, id, intent(context, receiver, KIND_CLICKED, message),
                PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message.getContent()).setContentIntent(tap).setAutoCancel(true).build());
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
