/*
 * Base type for lifecycle callbacks delivered with an owner of type T. Subclasses must implement
 * create, start, resume, multi-window, pause, stop and destroy, while onSaveState and
 * onVisibilityChanged default to empty methods. isEnabled and isFinished return false unless a
 * subclass overrides them.
 */
package app.lifecycle.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class LifeListener<T> {

    /**
     * Stored untyped through setOwner, separately from the T owner passed into each callback.
     */
    public Object owner;

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * A finished listener is dropped after the event it was given; false unless a subclass
     * overrides it.
     */
    public boolean isFinished() {
        return false;
    }

    public abstract void onCreate(T owner, Bundle savedInstanceState);
    public abstract void onStart(T owner);
    public abstract void onResume(T owner);
    public abstract void onMultiWindowChanged(T owner, boolean isInMultiWindowMode);
    public abstract void onPause(T owner);

    public void onSaveState(@NonNull Bundle outState) {}

    public abstract void onStop(T owner);
    public abstract void onDestroy(T owner);

    public void onVisibilityChanged(boolean visibility) {}

}
