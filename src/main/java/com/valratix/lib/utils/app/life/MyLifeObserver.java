/*
 * Turns androidx Lifecycle events into calls on a LifeListener, passing the source as a Fragment
 * when it is one and null otherwise. After ON_DESTROY, or whenever the delegate reports itself
 * enabled, it removes itself from the fragment's lifecycle and tells the delegate it is no longer
 * visible.
 */
package com.valratix.lib.utils.app.life;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.fragment.LifeListener;

/**
 * @see GenericLifecycleObserver
 */
@SuppressLint("RestrictedApi")
public class MyLifeObserver implements GenericLifecycleObserver {

    public LifeListener<Fragment> delegate;

    /**
     * Equality and hash are forwarded to the delegate when one is set, so they follow
     * delegate.equals and delegate.hashCode instead of object identity.
     */
    @Override
    public boolean equals(final Object obj) {
        if (delegate != null) {
            return delegate.equals(obj);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (delegate != null) {
            return delegate.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // With no delegate, every event is ignored and the observer stays registered.
        if (delegate == null) {
            return;
        }
        Fragment fragment = null;
        if (source instanceof Fragment) {
            fragment = (Fragment) source;
        }
        boolean isDestroyed = false;
        if (Lifecycle.Event.ON_CREATE.equals(event)) {
            // The second argument passed to onCreate is null.
            delegate.onCreate(fragment, null);
        } else if (Lifecycle.Event.ON_START.equals(event)) {
            delegate.onStart(fragment);
        } else if (Lifecycle.Event.ON_RESUME.equals(event)) {
            delegate.onResume(fragment);
        } else if (Lifecycle.Event.ON_PAUSE.equals(event)) {
            delegate.onPause(fragment);
        } else if (Lifecycle.Event.ON_STOP.equals(event)) {
            delegate.onStop(fragment);
        } else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            delegate.onDestroy(fragment);
            clearDelegate();
            if (delegate != null) {
                delegate.setOwner(null);
            }
            isDestroyed = true;
        }
        // 已销毁或delegate满足条件时,
        // 把自己从Lifecycle的观察者中去掉
        if ((delegate != null && delegate.isEnabled() || isDestroyed)
                && fragment != null) {
            // Reached when the source is a Fragment and either the delegate is non-null and
            // enabled or the event was ON_DESTROY; because && binds tighter than ||, a destroyed
            // fragment is unregistered even when the delegate is not enabled.
            fragment.getLifecycle().removeObserver(this);
            if (delegate != null) {
                delegate.onVisibilityChanged(false);
            }
        }
    }

    public final void clearDelegate() {
    }
}
