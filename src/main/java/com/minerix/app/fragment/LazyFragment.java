/*
 * Defers a fragment's loadData until the fragment is visible to the user and has a created view.
 * After that it calls onPageVisible each time the fragment becomes visible again. Visibility is
 * checked from setUserVisibleHint and from onResume. In onResume, a hidden parent fragment or a
 * BasePageFragment parent that is not resumed blocks the load. needsLazyLoad makes loadData run
 * once until onDestroy resets it.
 */
package com.minerix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xt.common.fragment.BasePageFragment;
import com.xt.common.fragment.CommonFragment;

import lifecycle2.LifecycleCallback;

/**
 * fragment懒加载机制。
 */
public abstract class LazyFragment extends CommonFragment {

    public boolean needsLazyLoad = true;

    /**
     * 标记 fragment对应的视图 已经被创建。
     */
    public boolean viewCreated = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A root view kept from an earlier creation is returned again instead of being built a
        // second time.
        if (rootView == null) {
            initView(container, savedInstanceState);
        }
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        needsLazyLoad = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean parentVisible = true;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CommonFragment) {
            if (parentFragment.isHidden()) {
                parentVisible = false;
            }
        }
        if (parentFragment instanceof BasePageFragment) {
            if (!parentFragment.isResumed()) {
                parentVisible = false;
            }
        }
        if (!parentVisible) {
            return;
        }
        boolean selfHidden = isHidden();
        if (selfHidden) {
            return;
        }
        tryLazyLoad();
        // Lifecycle listeners get onResume only when both the parent and this fragment are
        // visible; the early returns above skip them.
        for (LifecycleCallback listener : lifecycleListeners) {
            listener.onResume();
        }
    }

    public final void tryLazyLoad() {
        boolean visibleToUser = getUserVisibleHint();
        // Both conditions are needed. The hint can become true before onCreateView, and that early
        // call then does nothing until onResume tries again.
        if (visibleToUser && viewCreated) {
            if (needsLazyLoad) {
                needsLazyLoad = false;
                loadData();
            }
            onPageVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }
}
