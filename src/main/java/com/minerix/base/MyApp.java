/*
 * Application subclass that sets up process-wide state at start: a static instance, crash logging,
 * a display density override, third-party SDKs, and a device log that records foreground and
 * background switches. SDK setup in initSdks waits until the privacy policy has been agreed and
 * runs at most once, so it is safe to call again after agreement. The map SDK setup also starts a
 * location client whose results keep latitude and longitude current. The base context is wrapped
 * for locale in attachBaseContext, and the locale is reapplied on each configuration change.
 */
package com.minerix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.valratix.lib.utils.DevUtils;

import app.device.util.DeviceLogger;
import app.device.DeviceMessageHub;
import app.policy.PolicyUtils;
import app.map.util.LocationHelper;
import app.map.util.MapUtils;
import http.HttpHelper;
import app.util.SdkInitHelper;
import app.util.LocaleUtils;
import app.refresh.RefreshLoader;

import java.io.File;
import java.lang.reflect.Method;
import steelmate.security.SteelMateSecurity;

public class MyApp extends Application {
    public static MyApp instance;
    public boolean initialized = false;
    public double longitude;
    public double latitude;

    /**
     * Picks the density to force by trying three sources in order and returning at the first that
     * works. These are the system property ro.sf.lcd_density (read by reflection, since
     * SystemProperties is not public API), then a context built from a default Configuration, then
     * the system Resources. Only the density fields of the returned metrics are set.
     */
    public static DisplayMetrics resolveDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            int value = (Integer) getInt.invoke(null, "ro.sf.lcd_density", 0);
            // A missing property yields the default 0 and falls through. For example, a value of
            // 480 gives density 480 / 160 = 3.0 and densityDpi 480, with scaledDensity set equal
            // to density, which drops any font scale.
            if (value > 0) {
                metrics.density = value / 160.0f;
                metrics.scaledDensity = metrics.density;
                metrics.densityDpi = value;
                return metrics;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            DisplayMetrics configurationMetrics =
                    context.createConfigurationContext(configuration).getResources().getDisplayMetrics();
            metrics.density = configurationMetrics.density;
            metrics.scaledDensity = configurationMetrics.scaledDensity;
            metrics.densityDpi = configurationMetrics.densityDpi;
            return metrics;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Resources systemResources = Resources.getSystem();
            metrics.density = systemResources.getDisplayMetrics().density;
            metrics.scaledDensity = systemResources.getDisplayMetrics().scaledDensity;
            metrics.densityDpi = systemResources.getDisplayMetrics().densityDpi;
            return metrics;
        } catch (Exception ignored) {
        }

        // Reached only if all three sources throw; the context's own metrics are returned as they
        // are.
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Writes the resolved density into the context's current DisplayMetrics and Configuration
     * objects in place, rather than building new ones.
     */
    public static void applyDisplayDensity(Context context) {
        DisplayMetrics target = resolveDisplayMetrics(context);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.densityDpi = target.densityDpi;
        metrics.density = target.density;
        metrics.scaledDensity = target.scaledDensity;
        metrics.densityDpi = target.densityDpi;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale wrapper is applied as the context is passed to super, so the application's
        // base context carries it; MultiDex.install follows because it needs the attached base
        // context.
        super.attachBaseContext(LocaleUtils.wrapContext(base));
        MultiDex.install(this);
    }

    public void initSdks() {
        if (initialized) {
            return;
        }

        // Returning here leaves initialized false, so a later call made after the user agrees
        // still runs the setup.
        if (!PolicyUtils.isAgreed(this)) {
            return;
        }

        HttpHelper.initClient();
        SDKInitializer.initialize(MyApp.this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        SdkInitHelper.init();
        initialized = true;
        LogUtils.i(">>>>>>>>>>>>完成初始化");
        LocationHelper.newClient(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Empty fixes are skipped, so the fields keep the last good position; before the
                // first fix both read 0.0.
                if (!MapUtils.isEmptyLocation(location)){
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.applyConfiguration(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance and Utils are set up before anything else in this method.
        instance = this;
        Utils.init(this);
        final File crashDir = new File(getExternalCacheDir(), "crash");
        // Crash reports go to a crash folder in the external cache; on a crash the listener logs
        // the details and flushes pending DeviceLogger output.
        CrashUtils.init(crashDir, new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(CrashUtils.CrashInfo crashInfo) {
                LogUtils.e(crashInfo);
                DeviceLogger.flushNow();
            }
        });
        DevUtils.init(this);
        SteelMateSecurity.a();
        applyDisplayDensity(this);
        initSdks();
        RefreshLoader.init();
        DeviceMessageHub.subscribe();

        // Log files go to a Log folder under the app's external files directory.
        DeviceLogger.init(this, getExternalFilesDir("").getAbsolutePath() + "/Log/");

        // Every switch between foreground and background is written to the device log as an
        // AppState entry, either Resume or Pause.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                DeviceLogger.enqueueLog("AppState", "Resume");
            }

            @Override
            public void onBackground(Activity activity) {
                DeviceLogger.enqueueLog("AppState", "Pause");
            }
        });
    }

}
