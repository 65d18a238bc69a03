/*
 * Keeps one process-wide Application and application Context in static fields, and on first setup
 * initializes and registers the ForegroundChecker with that Application. Setup runs through init,
 * which the nested FileProvider triggers when the system creates it. It can also run lazily
 * through getApplication, which falls back to reading the current Application from ActivityThread
 * by reflection. init only does work while appContext is null, so later calls do nothing.
 */
package com.valratix.lib.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import app.ui.helper.ForegroundChecker;
import app.log.writer.LogWriter;

/**
 * 工具类初始化入口
 */
public final class DevUtils {
    /**
     * Set once by initApplication; stays null if the application context is not an Application.
     */
    public static Application application;
    /**
     * Set once by initAppContext; once it is non-null, every later init call skips its body.
     */
    public static Context appContext;

    //======== 静默初始化 ========//

    /**
     * 初始化工具类
     */
    public static synchronized void init(Context context) {
        // The synchronized method plus this null check runs the body at most once per process,
        // unless a null context left appContext null, in which case a later call tries again.
        if (appContext == null) {
            initAppContext(context);
            initApplication(context);
            // Passes the static field, so if the cast in initApplication failed this is null and
            // both ForegroundChecker calls are skipped.
            initLibraries(application);

            if (appContext != null) {
                LogWriter.info(">>>>>>>>>>>>>>>>工具类初始化完成");
            } else {
                LogWriter.error(">>>>>>>>>>>>>>>>工具类初始化失败");
            }
        }
    }

    public static void initAppContext(Context context) {
        if (appContext == null) {
            // 全局Context
            if (context != null) {
                appContext = context.getApplicationContext();
            }
        }
    }

    public static void initApplication(Context context) {
        if (application == null) {
            // 全局Application
            if (context != null) {
                try {
                    // A ClassCastException here is swallowed, leaving application null while
                    // appContext may already be set.
                    application = ((Application) context.getApplicationContext());
                } catch (Exception ignored) {
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void initLibraries(Application application) {
        //初始化
        initLibrariesQuietly(application);

        if (application != null) {
            // 初始化前后台检测类
            ForegroundChecker.instance.register(application);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void initLibrariesQuietly(Application application) {
        if (application != null) {
            // 初始化前后台检测类
            try {
                ForegroundChecker.instance.init(application);
            } catch (Exception e) {
                LogWriter.error(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    //======== 获取全局Application ========//

    /**
     * 获取Application
     */
    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        try {
            // Every failure inside arrives as a NullPointerException and is caught below, so this
            // method returns null instead of throwing.
            Application e = getApplicationByReflect();
            if (e != null) {
                // Runs the one-time setup with the reflected Application if it has not run yet.
                init(e);
                return e;
            }
        } catch (Exception e2) {
            LogWriter.error(e2.getMessage());
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * 反射获取Application
     */
    public static Application getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, hence the null receiver; getApplication is then
            // read from the returned instance.
            Object thread = activityThread.getMethod("currentActivityThread").invoke((Object) null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (Exception e) {
            LogWriter.error("getApplicationByReflect");
            throw new NullPointerException("u should init first");
        }
    }

    //======== FileProvider ========//

    /**
     * FileProvider，用于初始化
     */
    public static final class FileProviderDevApp extends FileProvider {
        /**
         * The system creates content providers during app startup, so this runs init with the
         * provider's context without any explicit call; returning true reports that the provider
         * loaded.
         */
        @Override
        public boolean onCreate() {
            DevUtils.init(getContext());
            return true;
        }
    }
}
