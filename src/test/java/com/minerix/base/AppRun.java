package com.minerix.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.minerix.base.bean.LoginDataBean;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ble.BleManager;
import app.bluetooth.BleScanner;
import app.control.DoorControl;
import app.download.DownloadManager;
import app.session.SessionStore;
import app.timer.ThreadUtils;
import app.util.BleStateRegistry;
import mqtt.MqttManager;
import standin.server.StandInServer;
import standin.server.State;

/**
 * Runs the app as a phone would, for a test. Before the test the stand-in server and MQTT broker start
 * on 127.0.0.1 with the test's State, app.server.url points at them, and the user has allowed the
 * permissions the manifest asks for (a test may deny one: shadowOf(app).denyPermissions). launch()
 * taps the launcher icon (MyApp is up already) and creates each activity the app then starts, as the
 * system would; launching again is the next start of the app. After the test the app's background
 * work is awaited, its screens destroyed, its MQTT and BLE links closed and the server stopped. Each test's
 * app starts with empty storage.
 * <pre>
 *   &#64;Rule public final AppRun app = new AppRun(state).agreed();  // agreed(), loggedIn() also in a test
 *   app.loggedIn(app.state.addAccount("13800000000", "secret12").phone);
 *   MainActivity main = app.launch(MainActivity.class);         // waits for the screen the start ends on
 *   app.idle();                                                 // the app's threads have nothing left to do
 *   app.await("the car types", () -> !app.state.requests("apph5", "612001").isEmpty());
 * </pre>
 * await and idle run the main looper's due work while they wait, and fail after 20 s; app.top() is
 * the screen on top. The looper's clock stands still: postDelayed work runs when a test moves it
 * (shadowOf(Looper.getMainLooper()).idleFor(...)).
 */
public class AppRun extends ExternalResource {
    private static final long TIMEOUT_MS = 20_000;

    public final State state;
    public StandInServer server;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private ActivityManager.AppTask task;

    public AppRun(State state) {
        this.state = state;
        // A new process on a phone with the app's empty storage: the libraries' statics hold no preferences of an earlier test.
        ReflectionHelpers.setStaticField(SPStaticUtils.class, "sDefaultSPUtils", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SPUtils.class, "SP_UTILS_MAP")).clear();
    }

    /** The user agreed to the privacy policy on an earlier start. */
    public AppRun agreed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putBoolean("isArgee", true).commit();
        return this;
    }

    /** The account of State with this phone number logged in on an earlier start, stored as LoginRequest stores it. */
    public AppRun loggedIn(String phone) {
        State.Account account = state.account(phone);
        LoginDataBean login = new LoginDataBean();
        login.setUserid(account.userid);
        login.setPowerkey(account.powerkey);
        login.setLogin_id(account.phone);
        login.setAuid_name(account.name);
        SessionStore.saveLoginData(login);
        return this;
    }

    @Override
    protected void before() throws Exception {
        SessionStore.ControlDevices.devices = null; // a new process holds no device list (tests without AppRun may leave one)
        // nor a BLE manager, scanner or listener
        BleManager.instance = null;
        BleScanner.instance = null;
        BleStateRegistry.receiver = null;
        BleStateRegistry.listeners.clear();
        DoorControl.listeners.clear();
        DoorControl.enable(); // the BLE debug screen's sends turn it off until that screen goes
        // The app fixes its download folder once a process (UpdateConfig): the phone's storage keeps one place, emptied for each test.
        Path storage = Paths.get("target/phone-storage").toAbsolutePath();
        FileUtils.deleteAllInDir(storage.toFile());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        server = StandInServer.start(state, 0);
        System.setProperty("app.server.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Override
    protected void after() {
        try {
            idle();
            for (int i = activities.size() - 1; i >= 0; i--) { // the app's process ends: its screens go
                ActivityController<? extends Activity> controller = activities.remove(i);
                (i == activities.size() ? controller.pause().stop() : controller).destroy();
            }
        } finally {
            BleManager ble = BleManager.instance; // its BLE link ends with the process: no timer, thread or link of it goes on
            if (ble != null) {
                ble.scheduler.cancel();
                ble.device = null;
                for (Looper looper : List.of(ble.mainHandler.getLooper(), ble.workHandler.getLooper())) {
                    looper.quit();
                    try {
                        looper.getThread().join(5_000); // a connect try under way ends
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                idle();
                if (ble.connection != null) {
                    ble.connection.bleManager.close();
                }
            }
            MqttManager.getInstance().disconnect();
            SessionStore.MqttAccountHolder.setAccount(null); // and what it held in memory
            SessionStore.ControlDevices.devices = null;
            server.stop();
            System.clearProperty("app.server.url");
        }
    }

    /** Taps the launcher icon: starts the manifest's launcher activity, and waits for the screen of this class. */
    public <T extends Activity> T launch(Class<T> until) {
        Application app = RuntimeEnvironment.getApplication();
        task = ShadowAppTask.newInstance(); // the system's task of the app: the app may close it
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(List.of(task));
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        await(until.getSimpleName(), () -> until.isInstance(top()));
        return until.cast(top());
    }

    /** Turns the phone on this screen: Android destroys it and creates it again; the new one. */
    public <T extends Activity> T turn(T screen) {
        screen.recreate();
        await("the turned " + screen.getClass().getSimpleName(), () -> top() != screen && top().getClass() == screen.getClass());
        @SuppressWarnings("unchecked") T turned = (T) top();
        return turned;
    }

    /** The activity on top, after creating those the app started. */
    public Activity top() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                continue; // another app's screen (the installer, a browser): not run here
            }
            ActivityController<? extends Activity> below = activities.isEmpty() ? null : activities.get(activities.size() - 1).pause();
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activities.add(Robolectric.buildActivity(type, intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (below != null) {
                below.stop(); // as Android does: the screen below stops once the new one shows, so the app stays in the foreground
            }
        }
        boolean closed = task != null && ((ShadowAppTask) Shadow.extract(task)).isFinishedAndRemoved();
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (closed) {
                controller.get().finish();
            }
            if (controller.get().isFinishing()) {
                boolean onTop = i == activities.size() - 1;
                activities.remove(i);
                (onTop ? controller.pause().stop() : controller).destroy();
                if (onTop && !closed && !activities.isEmpty()) {
                    activities.get(activities.size() - 1).restart().resume(); // back to the one below
                }
            }
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Waits until the app's threads (its thread pool, downloads, Rx workers) have nothing left to do. */
    public void idle() {
        boolean[] quietBefore = {false}; // two polls in a row, so work handed between threads is seen
        await("the app's background work to end", () -> {
            boolean quiet = ThreadUtils.getExecutor().getActiveCount() == 0 && DownloadManager.getInstance().tasks.isEmpty()
                    && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Rx")
                            && t.getState() == Thread.State.RUNNABLE);
            boolean settled = quiet && quietBefore[0];
            quietBefore[0] = quiet;
            return settled;
        });
    }

    /** Idles the main looper until the condition holds, while the app's threads work; fails after 20 s. */
    public void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            top();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("waited 20 s for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
