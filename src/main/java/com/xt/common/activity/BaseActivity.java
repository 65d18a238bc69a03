/*
 * Base screen for the app's activities: onCreate inflates a shared frame (status bar spacer, title
 * bar, content container), inflates the subclass layout from getLayoutId into that container, and
 * then calls the subclass hooks in a fixed order. Shared helpers start other activities with
 * optional string extras, show and hide a loading dialog, and apply slide animations to every
 * start and finish. UI work that posts to the UI thread is skipped once the activity field has
 * been cleared in onDestroy. A static counter of live instances stops the BLE scan when the last
 * one is destroyed. Registered lifecycle callbacks receive this activity's lifecycle events.
 */
package com.xt.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.minerix.app.activity.WelcomeActivity;
import com.minerix.base.MyApp;
import com.minerix.base.R;
import com.minerix.base.dialog.LoadingDialog;

import app.bluetooth.BleScanner;
import lifecycle2.LifecycleCallback;
import app.util.LocaleUtils;
import app.util.statusbar.StatusBarUtils;
import app.timer.ThreadUtils;
import app.widget.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Shared by all subclasses; incremented in onCreate and decremented in onDestroy, so it counts
     * instances that have been created but not yet destroyed.
     */
    public static final AtomicInteger activeCount = new AtomicInteger();
    public ConstraintLayout rootLayout;
    public FrameLayout contentContainer;
    public View statusView;
    public TitleBarHolder titleBar;
    public LoadingHelper loadingHelper;
    /**
     * Set to this in onCreate and cleared in onDestroy; acts as the liveness flag that
     * isActivityAlive checks before posted UI work runs.
     */
    public Activity activity;
    /**
     * Each entry is told about onCreate, onResume, onPause, onStop and onDestroy; the list is
     * emptied after the destroy calls.
     */
    public final List<LifecycleCallback> lifecycleListeners = new ArrayList<>();

    public FrameLayout getContentContainer() {
        return this.contentContainer;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the base context through LocaleUtils before any resources are read, so this
        // activity's strings and layouts use the wrapped locale.
        super.attachBaseContext(LocaleUtils.wrapContext(context));
    }

    /**
     * Returns a color resource id rather than a color; onCreate uses it as the status bar
     * background, white on API 23+ and black below that.
     */
    public int getDefaultBackgroundColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return R.color.colorWhiteFFFFFF;
        } else {
            return R.color.colorBlack000000;
        }
    }

    /**
     * Hook run from onDestroy when this was the last live instance, after the BLE scan has been
     * stopped.
     */
    public void onLastActivityDestroyed() {
    }

    public final void setActivity(final Activity activity) {
        this.activity = activity;
    }

    public final void clearActivity() {
        this.activity = null;
    }

    public final boolean isActivityAlive() {
        return this.activity != null;
    }

    /**
     * statusView is dereferenced without a null check, so this works only after onCreate has
     * looked it up.
     */
    public void setStatusBarStyle(boolean darkFont, @ColorRes int bgColor) {
        StatusBarUtils.setStatusBarDark(getWindow(), darkFont);
        this.statusView.setBackgroundResource(bgColor);
    }

    public void setRootBackground(@ColorRes int bgColor) {
        this.rootLayout.setBackgroundResource(bgColor);
    }

    public void setStatusViewVisible(final boolean isVisible) {
        View statusView = this.statusView;
        if (statusView != null) {
            statusView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * titleBar is assigned in onCreate, so the title setters and hideTitleBarView need to be
     * called from initViews or later.
     */
    public final void setTitleRes(@StringRes int titleRes) {
        this.titleBar.titleText.setText(titleRes);
    }

    public final void setTitleText(String titleText) {
        this.titleBar.titleText.setText(titleText);
    }

    public final void hideTitleBarView() {
        this.titleBar.titleBarView.setVisibility(View.GONE);
    }

    public final TitleBarHolder getTitleBar() {
        return this.titleBar;
    }

    public final void startActivityWithRequestCode(Class<? extends Activity> activity, int requestCode) {
        startActivityWithExtras(activity, requestCode, null, null);
    }

    public final void startActivityWithExtra(Class<? extends Activity> activity, String param) {
        startActivityWithExtras(activity, null, param, null);
    }

    public final void startActivityWithArrayExtra(Class<? extends Activity> activity, String... arrayParam) {
        startActivityWithExtras(activity, null, null, arrayParam);
    }

    /**
     * 不带参数的跳转
     */
    public final void startActivitySimple(Class<? extends Activity> activity) {
        // The empty string is dropped by the isEmpty check in startActivityWithExtras, so the
        // target gets no STRING_EXTRA and getExtraString returns null there.
        startActivityWithExtra(activity, "");
    }

    /**
     * All the start helpers end up here; a null requestCode starts normally, and any other value
     * starts for result. The intent is built on the UI thread, and nothing happens once
     * isActivityAlive is false.
     */
    public final void startActivityWithExtras(final Class<? extends Activity> activity,
                                         final Integer requestCode,
                                         final String extra,
                                         final String[] arrayExtra) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isActivityAlive()) {
                    Intent intent = newIntent(activity);
                    if (!TextUtils.isEmpty(extra)) {
                        intent.putExtra("STRING_EXTRA", extra);
                    }
                    if (arrayExtra != null) {
                        intent.putExtra("STRING_ARRAY_EXTRA", arrayExtra);
                    }
                    if (requestCode == null) {
                        startActivity(intent);
                    } else {
                        startActivityForResult(intent, requestCode);
                    }
                }
            }
        });
    }

    /**
     * Reads the key written by startActivityWithExtras; it is null when the caller passed no extra
     * or an empty one.
     */
    public final String getExtraString() {
        return getIntent().getStringExtra("STRING_EXTRA");
    }

    public final String[] getArrayExtra() {
        return getIntent().getStringArrayExtra("STRING_ARRAY_EXTRA");
    }

    public final void showLoading() {
        showDefaultLoading(true);
    }

    public final void showLoadingMessage(final String msg) {
        showLoadingDialog(msg, true);
    }

    /**
     * An empty or null message hides the label. Calling again while the dialog is showing only
     * updates the label, and the cancelable flag applies only when the dialog is first shown.
     * loadingHelper is assigned in onCreate after initViews and onAfterViewsInit.
     */
    public final void showLoadingDialog(final String message, final boolean isCancelable) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isActivityAlive()) {
                    if (!loadingHelper.getDialog().isShowing()) {
                        loadingHelper.getDialog().showWithDismissOnClick(isCancelable);
                    }
                    if (TextUtils.isEmpty(message)) {
                        loadingHelper.getDialog().label.setVisibility(View.GONE);
                    } else {
                        loadingHelper.getDialog().label.setText(message);
                        loadingHelper.getDialog().label.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public final void showDefaultLoading(boolean isCancelable) {
        showLoadingDialog(getString(R.string.string_loading1), isCancelable);
    }

    /**
     * Dismisses only a dialog that is showing, so calling this repeatedly or without a prior show
     * does nothing.
     */
    public final void dismissLoading() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isActivityAlive()) {
                    if (!loadingHelper.getDialog().isShowing()) {
                        return;
                    }
                    loadingHelper.getDialog().dismiss();
                }
            }
        });
    }

    public final void hideLoading() {
        dismissLoading();
    }

    public final void disableTransition() {
        overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
    }

    /**
     * Every start, including those made by the helpers above, slides the new screen in from the
     * right and keeps this one still; finish plays the reverse slide.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.anim_no);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.anim_no);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final Intent newIntent(Class<? extends Activity> activity) {
        return new Intent(this, activity);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_no, R.anim.out_to_right);
    }

    public void onBeforeContentView(Bundle savedInstanceState) {
    }

    public void onAfterViewsInit(Bundle savedInstanceState) {
    }

    public abstract void initData();

    public abstract void initViews();

    public abstract int getLayoutId();

    /**
     * Display density is applied before super.onCreate, and onBeforeContentView runs before
     * setContentView, so subclasses can change the window there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        MyApp.applyDisplayDensity(this);

        super.onCreate(savedInstanceState);
        activeCount.incrementAndGet();
        onBeforeContentView(savedInstanceState);
        setContentView(R.layout.activity_base);
        this.rootLayout = this.findViewById(R.id.rootLayout);
        this.contentContainer = this.findViewById(R.id.contentContainer);
        LayoutInflater inflater = this.getLayoutInflater();
        // The subclass layout is attached inside contentContainer of the shared frame, so
        // ButterKnife.bind below can find its views.
        inflater.inflate(this.getLayoutId(), this.contentContainer, true);
        this.statusView = this.findViewById(R.id.statusView);
        // This is reached only in full-screen mode, so the status spacer is always set to GONE
        // here.
        if (ScreenUtils.isFullScreen(this)) {
            this.statusView.setVisibility(ScreenUtils.isFullScreen(this) ? View.GONE : View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spacer is sized to the status bar height on API 19+ and collapsed to 0 below
            // that.
            layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        } else {
            layoutParams.height = 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            statusView.setBackgroundColor(Color.BLACK);
        }
        statusView.setLayoutParams(layoutParams);
        this.titleBar = TitleBarHolder.create(this);
        ButterKnife.bind(this, this);

        // Set before initViews so the posted helpers already see the activity as alive during
        // subclass setup.
        this.setActivity(this);

        // The defaults are applied before initViews, so a subclass can override the status bar and
        // root background there.
        this.setStatusBarStyle(true, this.getDefaultBackgroundColor());
        this.setRootBackground(R.color.colorWhiteFFFFFF);

        this.initViews();

        this.onAfterViewsInit(savedInstanceState);

        // The dialog is created only after initViews and onAfterViewsInit, just before initData.
        this.loadingHelper = new LoadingHelper(this);
        this.initData();

        for (LifecycleCallback listener : this.lifecycleListeners) {
            listener.onCreate(savedInstanceState);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleCallback listener : this.lifecycleListeners) {
            listener.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleCallback listener : this.lifecycleListeners) {
            listener.onResume();
        }
        if (this instanceof WelcomeActivity) {
        }
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Builds a new dispatcher for each event; see TouchEventDispatcher for the keyboard
        // handling.
        return new TouchEventDispatcher().dispatch(ev);
    }

    /**
     * Lets the inner class reach Activity's own dispatch; calling dispatchTouchEvent from there
     * would loop back into this override.
     */
    boolean callSuperDispatchTouchEvent(final MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LifecycleCallback listener : this.lifecycleListeners) {
            listener.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Must come before clearActivity, because the dismiss block is skipped once
        // isActivityAlive is false.
        this.dismissLoading();
        super.onDestroy();
        activeCount.decrementAndGet();
        for (LifecycleCallback listener : this.lifecycleListeners) {
            listener.onDestroy();
        }
        this.lifecycleListeners.clear();
        this.clearActivity();

        // For example, with two screens open, destroying one leaves the count at 1 and nothing
        // happens; destroying the other brings it to 0, which stops the BLE scan and runs
        // onLastActivityDestroyed.
        if (activeCount.get() <= 0) {
            BleScanner.getInstance().stopScan();
            onLastActivityDestroyed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale through LocaleUtils after a configuration change, to go with the
        // wrapping done in attachBaseContext.
        LocaleUtils.updateLocale(this, newConfig);
    }

    public class TouchEventDispatcher {
        boolean dispatch(final MotionEvent ev) {
            return this.handleTouchEvent(ev);
        }

        /**
         * On ACTION_DOWN it hides the soft keyboard when the focused view is an EditText and the
         * touch falls outside it, then runs Activity's full dispatch. Other actions go straight to
         * the window and then to onTouchEvent.
         */
        public final boolean handleTouchEvent(final MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = BaseActivity.this.getCurrentFocus();

                if (this.isTouchOutsideEditText(view, ev)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) BaseActivity.this.getSystemService(
                            INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        // view cannot be null here, because isTouchOutsideEditText returns false
                        // for anything that is not an EditText.
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    this.onTouchOutside();
                }
                return BaseActivity.this.callSuperDispatchTouchEvent(ev);
            }

            if (BaseActivity.this.getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }

            return BaseActivity.this.onTouchEvent(ev);
        }

        /**
         * Returns false when the focused view is null or not an EditText. The comparisons are
         * strict, so a touch on an edge counts as outside: with left 100 and width 200, right is
         * 300, so x = 100 is outside and x = 150 is inside if y is within range.
         */
        public final boolean isTouchOutsideEditText(final View view, final MotionEvent ev) {
            if (view instanceof EditText) {
                final int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                view.getLocationInWindow(leftTop);
                final int left = leftTop[0];
                final int top = leftTop[1];
                final int bottom = top + view.getHeight();
                final int right = left + view.getWidth();
                return !(ev.getX() > left) || !(ev.getX() < right)
                        || !(ev.getY() > top) || !(ev.getY() < bottom);
            }
            return false;
        }

        public final void onTouchOutside() {
        }
    }

    /**
     * Holds the loading dialog shown by this activity.
     */
    public static class LoadingHelper {
        /**
         * Created with the owning activity in the constructor, so each BaseActivity has its own
         * dialog, reached through getDialog.
         */
        public LoadingDialog dialog;

        public LoadingDialog getDialog() {
            return this.dialog;
        }

        public LoadingHelper(final Activity activity) {
            this.dialog = new LoadingDialog(activity);
        }
    }
}
