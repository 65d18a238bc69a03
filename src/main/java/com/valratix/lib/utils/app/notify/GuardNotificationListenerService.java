/*
 * Notification listener in which each callback first runs the NotificationListenerService base
 * implementation and then writes a marker line through LogWriter; it keeps no state and does not
 * touch the notifications it sees.
 */
package com.valratix.lib.utils.app.notify;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Build;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

import app.log.writer.LogWriter;

/**
 * 通知监听服务，各回调中输出日志
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GuardNotificationListenerService extends NotificationListenerService {

    /**
     * Called after the system binds this listener, which happens only once the user has granted
     * notification access.
     */
    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    /**
     * interruptionFilter is one of the INTERRUPTION_FILTER_ constants of
     * NotificationListenerService.
     */
    @Override
    public void onInterruptionFilterChanged(int interruptionFilter) {
        super.onInterruptionFilterChanged(interruptionFilter);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    /**
     * hints is a bit mask of the HINT_ flags of NotificationListenerService.
     */
    @Override
    public void onListenerHintsChanged(int hints) {
        super.onListenerHintsChanged(hints);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    /**
     * modificationType is one of the NOTIFICATION_CHANNEL_OR_GROUP_ constants; the channel and
     * group callbacks exist only from API 26, so older platforms never call them.
     */
    @Override
    public void onNotificationChannelGroupModified(String pkg, UserHandle user, NotificationChannelGroup group, int modificationType) {
        super.onNotificationChannelGroupModified(pkg, user, group, modificationType);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    @Override
    public void onNotificationChannelModified(String pkg, UserHandle user, NotificationChannel channel, int modificationType) {
        super.onNotificationChannelModified(pkg, user, channel, modificationType);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    /**
     * This callback exists from API 29; on older platforms this override is never invoked.
     */
    @Override
    public void onSilentStatusBarIconsVisibilityChanged(boolean hideSilentStatusIcons) {
        super.onSilentStatusBarIconsVisibilityChanged(hideSilentStatusIcons);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    /**
     * The rankingMap overloads also receive the current ranking of active notifications alongside
     * the notification itself.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        super.onNotificationPosted(sbn, rankingMap);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
        super.onNotificationRemoved(sbn, rankingMap);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    /**
     * reason is one of the REASON_ constants, and this overload exists from API 26.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap, int reason) {
        super.onNotificationRemoved(sbn, rankingMap, reason);
        LogWriter.info(">>>>>>>>>>>>>>>>");
    }

    /**
     * Logs after the base teardown, with a longer marker than the other callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogWriter.info(">>>>>>>>>>>>>>>>>>>");
    }
}
