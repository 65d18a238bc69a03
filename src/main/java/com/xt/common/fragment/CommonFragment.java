/*
 * Base fragment that inflates a shared frame holding a title bar and a content container, puts the
 * page's own layout (getLayoutId) into that container, binds views with ButterKnife and relays
 * lifecycle events to registered LifecycleCallback listeners. attachedFragment marks the span from
 * initView to onDestroyView. The loading-dialog helpers and launchActivity do nothing outside that
 * span. Showing and dismissing the loading dialog are posted to the UI thread and check the span
 * again when they run. Every activity-start helper funnels into launchActivity, which adds an
 * optional string or string-array extra and an optional request code.
 */
package com.xt.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.minerix.base.R;
import com.minerix.base.dialog.LoadingDialog;

import lifecycle2.LifecycleCallback;
import app.widget.TitleBarHolder;
import app.timer.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonFragment extends Fragment {

    /**
     * Outer view inflated from fragment_base in initView. It is not nulled in onDestroyView, which
     * is what lets BasePageFragment reuse it.
     */
    public View rootView;
    /**
     * Container inside rootView that the page layout is attached to.
     */
    public FrameLayout contentContainer;

    /**
     * Built from rootView in initView, so it is null before the first view is created.
     */
    public TitleBarHolder headerBar;

    public TitleBarHolder getHeaderBar() {
        return headerBar;
    }

    /**
     * Listeners get onCreate at the end of initView, then onPause, onStop and onDestroy, plus
     * onResume from BasePageFragment. The list is cleared in onDestroyView, so a listener added
     * after initView misses onCreate, and one wanted for a later view must be added again.
     */
    public final List<LifecycleCallback> lifecycleListeners = new ArrayList<>();

    public void addLifecycleListener(LifecycleCallback listener) {
        lifecycleListeners.add(listener);
    }

    /**
     * Same as addLifecycleListener; duplicates are not filtered, so adding one listener twice
     * delivers each event to it twice.
     */
    public void addLifecycleCallback(LifecycleCallback listener) {
        addLifecycleListener(listener);
    }

    /**
     * The page hooks; by default each runs its shorter-named twin below, which a page may override
     * instead.
     */
    public void initViews() {
        initView();
    }

    /**
     * Layout resource inflated into contentContainer, attached to it, for each created view.
     */
    public abstract int getLayoutId();

    public void onPageVisible() {
        onVisible();
    }

    public void loadData() {
        initData();
    }

    public void initView() {
    }

    public void onVisible() {
    }

    public void initData() {
    }

    public TitleBarHolder getTitleView() {
        return headerBar;
    }

      /* Loading Dialog Start */

    public LoadingDialogHolder loadingHolder;

    public Fragment attachedFragment;  //set when the view is created, cleared in onDestroyView

    /**
     * True from attachFragment in initView until detachFragment in onDestroyView; isViewAlive and
     * isFragmentAlive make the same check.
     */
    public final boolean isAttached() {
        return attachedFragment != null;
    }

    public final boolean isViewAlive() {
        return isAttached();
    }

    public final boolean isFragmentAlive() {
        return isAttached();
    }

    public final void attachFragment(Fragment fragment) {
        attachedFragment = fragment;
    }

    public final void detachFragment() {
        attachedFragment = null;
    }

    /**
     * Uses the default loading text and lets the dialog be cancelled.
     */
    public final void showLoading() {
        showLoadingWithText(getString(R.string.string_loading1), true);
    }

    /**
     * 显示loading
     */
    public final void showLoadingWithText(final String hint, final boolean cancelable) {
        // The attach check runs inside the posted task, so the fragment's state when the task runs
        // decides whether the dialog appears.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAttached()) { //if fragment destroyed, avoid create dialog
                    return;
                }

                if (!getDialog(loadingHolder).isShowing()) { //show only if not already showing
                    getDialog(loadingHolder).showWithDismissOnClick(cancelable);
                }
                // A null or empty hint hides the label rather than showing a blank line.
                if (TextUtils.isEmpty(hint)) {
                    getDialog(loadingHolder).label.setVisibility(View.GONE);
                } else {
                    getDialog(loadingHolder).label.setText(hint);
                    getDialog(loadingHolder).label.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Same as showLoadingWithText.
     */
    public final void showLoading(String hint, boolean cancelable) {
        showLoadingWithText(hint, cancelable);
    }

    /**
     * 隐藏loading
     */
    public final void dismissLoading() {
        // Does nothing when the view is gone or the dialog is not showing, so it can be called any
        // number of times.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAttached()) {
                    return;
                }
                if (!getDialog(loadingHolder).isShowing()) {
                    return;
                }
                getDialog(loadingHolder).dismiss();
            }
        });
    }

    /**
     * Loading Dialog Wrapper
     */
    public static class LoadingDialogHolder {
        /**
         * The dialog is made non-cancelable when it is built; showLoadingWithText passes the
         * cancelable flag to each show.
         */
        public LoadingDialog dialog;

        public LoadingDialogHolder(Activity context) {
            this.dialog = new LoadingDialog(context);
            this.dialog.setCancelable(false);
        }
    }

    /**
     * The holder is only set at the end of initView, so callers reach this only after a view has
     * been created.
     */
    private static LoadingDialog getDialog(LoadingDialogHolder holder) {
        return holder.dialog;
    }
    /* Loading Dialog end */

    public void initView(ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because onCreateView returns it to the framework, which
        // attaches it.
        rootView = getLayoutInflater().inflate(R.layout.fragment_base, container, false);
        contentContainer = rootView.findViewById(R.id.contentContainer);
        // The page layout goes into the container with attachToRoot true, so getLayoutId views
        // become children of rootView.
        getLayoutInflater().inflate(getLayoutId(), contentContainer, true);
        headerBar = TitleBarHolder.create(rootView, 0);
        // Binding happens after both inflations so that fields bound to page views find them.
        ButterKnife.bind(CommonFragment.this, rootView);
        // Attaching before initViews means page setup already sees isAttached as true and can open
        // activities.
        attachFragment(CommonFragment.this);
        initViews();
        loadingHolder = new LoadingDialogHolder(getActivity());
        // Listeners get onCreate last, once the views, header and dialog all exist.
        for (LifecycleCallback listener : lifecycleListeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LifecycleCallback listener : lifecycleListeners) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleCallback listener : lifecycleListeners) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners hear onDestroy before the list is cleared and the fragment detached.
        for (LifecycleCallback listener : lifecycleListeners) {
            listener.onDestroy();
        }
        lifecycleListeners.clear();
        // The null check covers a fragment whose view was never created, where loadingHolder is
        // still unset.
        if (loadingHolder != null && getDialog(loadingHolder).isShowing()) {
            getDialog(loadingHolder).dismiss();
        }
        detachFragment();
    }


    public void hideHeaderBar() {
        // Needs headerBar, so it is only valid after initView has run.
        headerBar.layout.setVisibility(View.GONE);
    }

    public final void startActivity2(Class<? extends Activity> cls) {
        // No request code and no extras, which gives a plain startActivity.
        launchActivity(cls, null, null, null);
    }

    public final void openActivity(Class<? extends Activity> cls) {
        startActivity2(cls);
    }

    public final void openActivity(Class<? extends Activity> cls, String value) {
        startActivityWithString(cls, value);
    }

    public final void startActivityForResult2(Class<? extends Activity> cls, int requestCode) {
        launchActivity(cls, requestCode, null, null);
    }

    public final void startActivityWithString(Class<? extends Activity> cls, String value) {
        launchActivity(cls, null, value, null);
    }

    public final void startActivityWithStrings(Class<? extends Activity> cls, String[] value) {
        launchActivity(cls, null, null, value);
    }

    public final Intent createIntent(Class<? extends Activity> cls) {
        return new Intent(getContext(), cls);
    }

    /**
     * Returns silently when not attached. Example: launchActivity(X, 5, "", null) adds no extras,
     * because the string is empty and the array is null, and calls startActivityForResult with 5.
     */
    public final void launchActivity(Class<? extends Activity> cls, Integer requestCode, String strValue, String[] strArrValue) {
        if (!isAttached()) {
            return;
        }
        Intent intent = createIntent(cls);
        // Null and empty strings are both skipped, so a receiver cannot tell them apart.
        if (!TextUtils.isEmpty(strValue)) {
            intent.putExtra("STRING_EXTRA", strValue);
        }
        if (strArrValue != null) {
            intent.putExtra("STRING_ARRAY_EXTRA", strArrValue);
        }
        // A boxed Integer lets null mean no result is wanted, while 0 is still a valid request
        // code.
        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
