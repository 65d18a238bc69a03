/*
 * Implements every abstract LifeListener callback as an empty method, so subclasses override only
 * the events they need and inherit the other defaults.
 */
package app.lifecycle.fragment;

import android.os.Bundle;

/**
 * 生命周期回调的空实现
 */
public class DestroyCallback<T> extends LifeListener<T> {

    @Override
    public void onCreate(T owner, Bundle savedInstanceState) {}

    @Override
    public void onStart(T owner) {}

    @Override
    public void onResume(T owner) {}

    @Override
    public void onMultiWindowChanged(T owner, boolean isInMultiWindowMode) {}

    @Override
    public void onPause(T owner) {}

    @Override
    public void onStop(T owner) {}

    @Override
    public void onDestroy(T owner) {}

}
