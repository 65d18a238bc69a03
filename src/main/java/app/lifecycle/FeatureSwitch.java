/*
 * Resolves the current process name through a chain of fallbacks and compares it with the package
 * name to decide whether this is the main process. getProcessName tries
 * Application.getProcessName, then ActivityThread.currentProcessName by reflection, then a
 * reflective walk from the application's mLoadedApk field, then /proc/<pid>/cmdline, and finally
 * the ActivityManager's running-process list. Each step reports failure as null or an empty
 * string, and the chain moves on while the result is empty. The last step's result is returned as
 * is, so the caller can still get an empty string.
 */
package app.lifecycle;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valratix.lib.utils.DevUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/** 进程名相关工具 */
public class FeatureSwitch {

    /**
     * Push registers only from the app's main process, the one named after its package.
     */
    public static boolean isPushSupported() {
        Context context = DevUtils.getApplication();
        // TextUtils.equals accepts nulls, so an empty or null process name gives false rather than
        // an exception.
        return context != null && TextUtils.equals(getProcessName(), context.getPackageName());
    }

    /**
     * 获取进程 Name
     * @return {@link String}
     */
    public static String getProcessName() {
        String processName = getApplicationProcessName();
        if (!TextUtils.isEmpty(processName)) { return processName; }
        processName = getCurrentProcessName();
        if (!TextUtils.isEmpty(processName)) { return processName; }
        processName = getProcessNameFromLoadedApk();
        if (!TextUtils.isEmpty(processName)) { return processName; }
        processName = getProcessNameFromCmdline();
        if (!TextUtils.isEmpty(processName)) { return processName; }
        return getProcessNameFromActivityManager();
    }

    /**
     * 获取 ProcessName
     */
    public static String getCurrentProcessName() {
        Object objProcessName = null;
        try {
            ClassLoader classLoader = Application.class.getClassLoader();
            // Loading with initialize false finds the class without running its static
            // initializers.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, classLoader);
            Method methodCurrentProcessName = null;
            methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
            methodCurrentProcessName.setAccessible(true);
            // The method is static, so it is invoked with a null receiver.
            objProcessName = methodCurrentProcessName.invoke(null);
            return objProcessName instanceof String ? (String) objProcessName : null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过 ActivityManager 获取进程名
     * @return {@link String}
     */
    public static String getProcessNameFromActivityManager() {
        String processName = "";
        try {
            ActivityManager context = (ActivityManager) DevUtils.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            if (context == null) return processName;
            List<ActivityManager.RunningAppProcessInfo> processInfoList = context.getRunningAppProcesses();
            if (processInfoList == null || processInfoList.size() == 0) return processName;
            int curPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                // The entry whose pid matches this process wins, and the loop stops at the first
                // such entry.
                if (info.pid == curPid && info.processName != null) {
                    processName = info.processName;
                    break;
                }
            }
        } catch (Exception ex) {}
        return processName;
    }

    public static String getApplicationProcessName() {
        // Application.getProcessName exists from API 28 (P); older releases get null and fall
        // through.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }

    public static String getProcessNameFromCmdline() {
        String processName = "";
        int id = android.os.Process.myPid();
        try {
            File mFile = new File("/proc/" + id + "/cmdline");
            BufferedReader mBr = new BufferedReader(new FileReader(mFile));
            // cmdline holds NUL-separated arguments, and trim strips the trailing NULs. An empty
            // file makes readLine return null, and the resulting exception yields "".
            processName = mBr.readLine().trim();
            mBr.close();
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        return processName;
    }

    /**
     * 通过反射 LoadedApk 获取进程名
     */
    public static String getProcessNameFromLoadedApk() {
        String processName = "";
        try {
            Application application = DevUtils.getApplication();
            // Reads mLoadedApk from the application, then mActivityThread from that object, then
            // calls its getProcessName. Any missing field or method yields "".
            Field mLoadedApk = application.getClass().getField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object mActivityThread = mLoadedApk.get(application);
            Field mActivityThreadField = mActivityThread.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mBoundApplication = mActivityThreadField.get(mActivityThread);
            Method processNameField = mBoundApplication.getClass().getDeclaredMethod("getProcessName");
            processName = (String) processNameField.invoke(mBoundApplication);
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        return processName;
    }

    /** 是否为主进程 */
    public static boolean isMainProcess() {
        // Unlike isPushSupported, this does not check the application for null before calling it.
        return DevUtils.getApplication().getPackageName().equals(getProcessName());
    }
}
