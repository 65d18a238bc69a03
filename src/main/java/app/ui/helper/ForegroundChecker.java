/*
 * Singleton that records the application and asks utilcode whether one of the app's activities is
 * in the foreground.
 */
package app.ui.helper;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Tells whether one of the app's activities is on screen, through utilcode's activity tracking.
 */
public final class ForegroundChecker {

    /**
     * The shared instance that callers go through.
     */
    public static final ForegroundChecker instance = new ForegroundChecker();

    public Application application;

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Starts utilcode's activity tracking for the application (once; later calls do nothing).
     */
    public void register(Application application) {
        // isForeground reads activity state that utilcode tracks only once Utils holds the
        // application.
        Utils.init(application);
    }

    public boolean isForeground() {
        return AppUtils.isAppForeground();
    }
}
