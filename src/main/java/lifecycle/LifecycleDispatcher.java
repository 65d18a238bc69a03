/*
 * Fans lifecycle callbacks for a target out to a set of LifeListener objects, mapping each
 * callback to an event number: 0 create, 1 start, 2 resume, 3 pause, 4 stop, 5 destroy. Each
 * dispatch iterates over a snapshot of the set and drops listeners that report isFinished. Destroy
 * dispatches to the listeners first, then clears the set and rejects new listeners until the next
 * create.
 */
package lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.lifecycle.fragment.DestroyCallback;
import app.lifecycle.fragment.LifeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleDispatcher<T> extends DestroyCallback<T> {

    /**
     * Because this is a set, adding the same listener twice keeps one entry, and that listener is
     * called once per event.
     */
    public HashSet<LifeListener> listeners = new HashSet<LifeListener>();

    /**
     * True from onDestroy until the next onCreate; while it is true, addListener refuses
     * listeners.
     */
    public boolean destroyed = false;

    @Override
    public void onCreate(T target, Bundle savedInstanceState) {
        // Resetting the flag here lets the same dispatcher accept listeners again after a destroy.
        destroyed = false;
        dispatchEvent(target, 0, savedInstanceState);
    }

    @Override
    public void onStart(T target) {
        dispatch(target, 1);
    }

    @Override
    public void onResume(T target) {
        dispatch(target, 2);
    }

    @Override
    public void onPause(T target) {
        dispatch(target, 3);
    }

    @Override
    public void onStop(T target) {
        dispatch(target, 4);
    }

    @Override
    public void onDestroy(T target) {
        destroyed = true;
        dispatch(target, 5);
        // The set is cleared only after every listener has received the destroy event.
        listeners.clear();
    }

    @Override
    public void onSaveState(@NonNull Bundle state) {
        // The superclass saves its own state before the listeners write theirs.
        super.onSaveState(state);
        if (listeners.size() > 0) {
            synchronized (this) {
                Iterator<LifeListener> iterator = new ArrayList<LifeListener>(listeners).iterator();
                while (iterator.hasNext()) {
                    LifeListener callback = iterator.next();
                    callback.onSaveState(state);
                }
            }
        }
    }

    public boolean addListener(LifeListener c) {
        // Returns false for null or after destroy; returns true even if the listener was already
        // present.
        if (c == null || destroyed) return false;
        synchronized (this) {
            listeners.add(c);
        }
        return true;
    }

    public boolean hasListener(LifeListener c) {
        if (c == null) return false;
        // Reads the set without taking the lock.
        return listeners.contains(c);
    }

    public boolean removeListener(LifeListener c) {
        if (c == null) return false;
        synchronized (this) {
            // Returns whether the listener was present.
            return listeners.remove(c);
        }
    }

    public final void dispatch(T target, int event) {
        dispatchEvent(target, event, null);
    }

    public final void dispatchEvent(T target, int event, Bundle savedInstanceState) {
        // An empty set skips locking and iteration entirely.
        if (listeners.size() > 0) {
            synchronized (this) {
                Iterator<LifeListener> iterator = new ArrayList<LifeListener>(listeners).iterator();
                while (iterator.hasNext()) {
                    LifeListener callback = iterator.next();
                    // Only event 0 passes the saved state; an unknown event number calls nothing
                    // but still removes finished listeners.
                    if (event == 0) {
                        callback.onCreate(target, savedInstanceState);
                    } else if (event == 1) {
                        callback.onStart(target);
                    } else if (event == 2) {
                        callback.onResume(target);
                    } else if (event == 3) {
                        callback.onPause(target);
                    } else if (event == 4) {
                        callback.onStop(target);
                    } else if (event == 5) {
                        callback.onDestroy(target);
                    }
                    // Each listener is checked right after its own callback, so a listener that
                    // finishes during this event has still received it.
                    if (callback.isFinished()) {
                        // Iteration runs over a copy, so removing from the set here is
                        // safe.
                        listeners.remove(callback);
                    }
                }
            }
        }
    }
}
