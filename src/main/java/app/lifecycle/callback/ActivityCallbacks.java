/*
 * Four app-level callbacks: foreground and background with the activity, exit and init with the
 * application.
 */
package app.lifecycle.callback;

import android.app.Activity;
import android.app.Application;

public interface ActivityCallbacks {
    void onForeground(Activity activity);
    void onBackground(Activity activity);
    void onAppExit(Application app);
    void onAppInit(Application app);
}
