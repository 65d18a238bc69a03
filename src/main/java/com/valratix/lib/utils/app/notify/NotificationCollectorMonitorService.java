/*
 * Short-lived started service that checks whether a given NotificationListenerService is running
 * in this process. If notification access is granted but the listener is not running, it disables
 * and re-enables the listener's component so the system binds it again. The listener class arrives
 * as the Serializable extra "MONITORED_SERVICE", and each start runs the check once and then stops
 * the service.
 */
package com.valratix.lib.utils.app.notify;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * 检查通知监听服务是否在运行，未运行时重新启用
 */
public class NotificationCollectorMonitorService extends Service {

    /**
     * Log Cat
     */
    public static final String TAG = NotificationCollectorMonitorService.class.getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, ">>>>>>>>>>>>>>>>>>> onDestroy");
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A Class object is Serializable, so callers put the listener class itself into the
            // extra; any value that is not a NotificationListenerService subclass is ignored.
            Serializable serializable = intent.getSerializableExtra("MONITORED_SERVICE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (serializable instanceof Class &&
                        NotificationListenerService.class.isAssignableFrom((Class<?>) serializable)) {
                    Class<? extends NotificationListenerService> serviceClass = (Class<? extends NotificationListenerService>) serializable;
                    try {
                        ensureCollectorRunning2(serviceClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Stop self
        stopSelf();
        // Returns value
        return START_STICKY;
    }

    /**
     * 重启相应服务
     */
    public final void ensureCollectorRunning2(Class<? extends NotificationListenerService> serviceClass) {
        // 判断是否有权限啊
        String enabledNotificationListeners = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        // The secure setting lists the components that have notification access; if this class
        // name is not a substring of it, the method returns and nothing is toggled.
        if (TextUtils.isEmpty(enabledNotificationListeners) ||
                !enabledNotificationListeners.contains(serviceClass.getName())) {
            return;
        }
        ComponentName collectorComponent = new ComponentName(this /*context*/, serviceClass);
        Log.v(TAG, "ensureCollectorRunning collectorComponent: " + collectorComponent);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        // From API 26 this returns only the caller's own services, which covers the component
        // checked here.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager
                .getRunningServices(Integer.MAX_VALUE);
        if (runningServiceInfos == null) {
            Log.w(TAG, "ensureCollectorRunning() runningServices is NULL");
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServiceInfos) {
            if (service.service.equals(collectorComponent)) {
                Log.w(TAG, "ensureCollectorRunning service - pid: " + service.pid + ","
                        + " currentPID: " + Process.myPid() + ","
                        + " clientPackage: " + service.clientPackage + ","
                        + " clientCount: " + service.clientCount + ","
                        + " clientLabel: "
                        + ((service.clientLabel == 0) ? "0" : "(" + getResources().getString(service.clientLabel) + ")"));
                // A matching entry counts only when it runs in this process; a match under another
                // pid does not prevent the toggle.
                if (service.pid == Process.myPid()) {
                    collectorRunning = true;
                    break;
                }
            }
        }
        if (collectorRunning) {
            Log.d(TAG, "ensureCollectorRunning: collector is running");
            return;
        }
        Log.d(TAG, "ensureCollectorRunning: collector not running, reviving...");
        // Reached only when access is granted and no entry for the component runs in this process.
        toggleNotificationListenerService2(serviceClass);
    }

    /**
     * 先禁用再启用组件，使系统重新绑定通知监听服务
     */
    public final void toggleNotificationListenerService2(Class<? extends NotificationListenerService> serviceClass) {
        Log.d(TAG, "toggleNotificationListenerService() called");
        ComponentName thisComponent = new ComponentName(this, serviceClass);
        PackageManager pm = getPackageManager();
        // Disabling must come before enabling: the change of enabled state is what makes the
        // system drop and rebind the listener, and DONT_KILL_APP keeps this process alive across
        // both calls.
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
