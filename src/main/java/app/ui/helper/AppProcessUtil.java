/*
 * Answers two questions about the running app through the Application held by DevUtils: whether it
 * is in the foreground, and whether a package is built debuggable. The foreground check scans
 * ActivityManager's process list and, when no matching foreground entry turns up, asks
 * ForegroundChecker instead. The debuggable check reads the package's ApplicationInfo flags.
 */
package app.ui.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valratix.lib.utils.DevUtils;

import java.util.List;

/**
 * 进程存活判断工具类
 */

public class AppProcessUtil {

    /**
     * 判断当前app是否正在前台
     */
    public static boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) DevUtils.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) {
            return false;
        }
        boolean isActivityFound = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A match needs both foreground importance and a process name equal to the package
            // name, so an app process whose name carries a suffix after the package name does not
            // count here.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(DevUtils.getApplication().getPackageName())) {
                isActivityFound = true;
                break;
            }
        }

        if (!isActivityFound) {
            // Reached only when the list was non-empty but held no match; a null manager or an
            // empty list returns false above without this fallback.
            isActivityFound = ForegroundChecker.instance.isForeground();
        }

        return isActivityFound;
    }

    /**
     * 判断app是否为debuggable
     */
    public static boolean isCurrentAppDebuggable() {
        return isPackageDebuggable(DevUtils.getApplication().getPackageName());
    }

    /**
     * 判断app是否为debuggable
     */
    public static boolean isPackageDebuggable(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = DevUtils.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
            // FLAG_DEBUGGABLE is a single bit in flags, so masking it and comparing with zero is
            // true exactly when that bit is set.
            return (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty name and a package that cannot be found both end here with false.
        return false;
    }

}
