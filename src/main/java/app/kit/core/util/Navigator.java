/*
 * Queues screen changes until the subclass is ready. navigate and start share one lock. A request
 * made before start is held and replayed by start, and every request reaches onNavigate through
 * the main looper.
 */
package app.kit.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a screen change to onNavigate on the main thread, from whichever thread asks for it. A
 * target asked for before start() waits and is handed on when start() runs.
 */
public abstract class Navigator {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;
    /**
     * Holds only the latest request, so a second navigate before start replaces the first.
     */
    private Class pending;

    public abstract void onNavigate(Class clazz);

    public synchronized void start() {
        started = true;
        if (pending != null) {
            post(pending);
            pending = null;
        }
    }

    public synchronized void navigate(Class clazz) {
        if (started) {
            // Always posted, even from the main thread, so onNavigate runs after the caller
            // returns.
            post(clazz);
        } else {
            pending = clazz;
        }
    }

    private void post(final Class clazz) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onNavigate(clazz);
            }
        });
    }
}
