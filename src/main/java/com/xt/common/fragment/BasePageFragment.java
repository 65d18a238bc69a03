/*
 * Adds visibility tracking to CommonFragment. The inflated view is built once and then reused.
 * loadData runs at the first visible moment of each view lifetime. onPageVisible runs each time
 * the page becomes visible, either on resume or when it is shown again while resumed. A resume
 * counts only when this fragment is showing and its parent is neither a hidden CommonFragment nor
 * an unresumed BasePageFragment.
 */
package com.xt.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import lifecycle2.LifecycleCallback;

public abstract class BasePageFragment extends CommonFragment {

    /**
     * Stays true until the first dispatchVisible after a view is created. onDestroyView sets it
     * back, so a recreated view loads its data again.
     */
    public boolean firstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is not cleared when the view is destroyed, so a later onCreateView returns the
        // same tree without running initView again.
        if (rootView == null) {
            initView(container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parentFragment = getParentFragment();
        // Each early return below also skips the listeners' onResume, so listeners hear of a
        // resume only when the page is actually visible.
        if (parentFragment instanceof CommonFragment && parentFragment.isHidden()) {
            return;
        }
        if (parentFragment instanceof BasePageFragment && !parentFragment.isResumed()) {
            return;
        }

        if (isHidden()) {
            return;
        }
        dispatchVisible();

        for (LifecycleCallback listener : lifecycleListeners) {
            listener.onResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again by its activity is visible again, as after a resume.
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    public final void dispatchVisible() {
        // Example: the first resume gives loadData and then onPageVisible; a later hide and show
        // gives only onPageVisible.
        if (firstLoad) {
            firstLoad = false;
            loadData();
        }
        onPageVisible();
    }
}
