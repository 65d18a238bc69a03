/*
 * Forwards each lifecycle callback of a framework Fragment to a LifecycleDispatcher, which passes
 * it on to the registered LifeListener objects. Each override calls super first and then the
 * dispatcher with the host activity, so listeners run after the fragment's own handling. The
 * state-save callback passes only the Bundle. The public field lets callers reach the dispatcher
 * directly as well as through the add and remove methods.
 */
package com.valratix.lib.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import app.lifecycle.fragment.LifeListener;
import lifecycle.LifecycleDispatcher;

/**
 * Headless fragment that passes its activity's lifecycle on to the listeners added to it, through
 * a {@link LifecycleDispatcher}.
 */
@SuppressWarnings("deprecation")
public class LifeListenerFragment extends Fragment {

    public final LifecycleDispatcher<Activity> dispatcher = new LifecycleDispatcher<>();

    public boolean addListener(LifeListener<Activity> listener) {
        return dispatcher.addListener(listener);
    }

    public boolean removeListener(LifeListener<Activity> listener) {
        return dispatcher.removeListener(listener);
    }

    /**
     * Removes the listener and lets go of its owner.
     */
    public boolean releaseListener(LifeListener<Activity> listener) {
        // The owner is cleared even when the listener was never added; the result says only
        // whether the dispatcher removed it.
        if (listener != null) {
            listener.setOwner(null);
        }
        return dispatcher.removeListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatcher.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatcher.onStart(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatcher.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatcher.onPause(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatcher.onStop(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        dispatcher.onSaveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatcher.onDestroy(getActivity());
    }
}
