package lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import common.lifecycle.DestroyCallback;
import common.lifecycle.LifecycleCallback;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Forwards lifecycle events to registered callbacks, using event codes 0 to 5 for create through
 * destroy.
 */
public final class LifecycleDispatcher<T> extends DestroyCallback<T> {

    public HashSet<LifecycleCallback> listeners = new HashSet<LifecycleCallback>();

    public boolean destroyed = false;

    @Override
    public void create(T target, Bundle savedInstanceState) {
        // Reset so listeners can be added again after a previous destroy.
        destroyed = false;
        dispatchEvent(target, 0, savedInstanceState);
    }

    @Override
    public void start(T target) {
        dispatch(target, 1);
    }

    @Override
    public void resume(T target) {
        dispatch(target, 2);
    }

    @Override
    public void pause(T target) {
        dispatch(target, 3);
    }

    @Override
    public void stop(T target) {
        dispatch(target, 4);
    }

    @Override
    public void destroy(T target) {
        // Set before dispatch so callbacks cannot re-register during destroy; the set is cleared
        // afterwards.
        destroyed = true;
        dispatch(target, 5);
        listeners.clear();
    }

    @Override
    public void saveInstanceState(@NonNull Bundle state) {
        super.saveInstanceState(state);
        // The size check is outside the lock, so a concurrent add may be missed for this pass.
        if (listeners.size() > 0) {
            synchronized (this) {
                Iterator<LifecycleCallback> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    LifecycleCallback callback = iterator.next();
                    callback.saveInstanceState(state);
                }
            }
        }
    }

    public boolean addListener(LifecycleCallback c) {
        // Registration is refused after destroy until the next create.
        if (c == null || destroyed) return false;
        synchronized (this) {
            listeners.add(c);
        }
        return true;
    }

    public boolean hasListener(LifecycleCallback c) {
        if (c == null) return false;
        // Read without the lock.
        return listeners.contains(c);
    }

    public boolean removeListener(LifecycleCallback c) {
        if (c == null) return false;
        synchronized (this) {
            return listeners.remove(c);
        }
    }

    public final void dispatch(T target, int event) {
        dispatchEvent(target, event, null);
    }

    /**
     * Codes outside 0 to 5 call no callback but still drop finished callbacks.
     */
    public final void dispatchEvent(T target, int event, Bundle savedInstanceState) {
        if (listeners.size() > 0) {
            synchronized (this) {
                Iterator<LifecycleCallback> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    LifecycleCallback callback = iterator.next();
                    if (event == 0) {
                        callback.create(target, savedInstanceState);
                    } else if (event == 1) {
                        callback.start(target);
                    } else if (event == 2) {
                        callback.resume(target);
                    } else if (event == 3) {
                        callback.pause(target);
                    } else if (event == 4) {
                        callback.stop(target);
                    } else if (event == 5) {
                        callback.destroy(target);
                    }
                    if (callback.isFinished()) {
                        // Removal goes through the iterator so the set is not modified
                        // mid-iteration.
                        iterator.remove();
                    }
                }
            }
        }
    }
}
