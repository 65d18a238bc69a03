/*
 * Hosts a WebView whose page callbacks drive the loading indicator, the title, and an error panel
 * with a reload button. initViews builds the views and the JS bridge. initData uses the WebView
 * bound there and chooses what to load from the intent extras. Results of activities the page
 * started are handed back to the bridge, and back steps through the WebView history before leaving
 * the screen.
 */
package com.minerix.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.minerix.base.R;
import com.minerix.base.databinding.ActivityTjjH5Binding;
import com.xt.common.activity.BaseActivity;

import app.h5.bridge.H5UrlFactory;
import app.util.H5IntentBuilder;
import app.web.JsBridge;

import java.nio.charset.StandardCharsets;

/**
 * The container of the server's H5 pages, joined to the app through the JS bridge. It opens the
 * page named by its string extra (a page target for H5UrlFactory), or, started from a page, the
 * extras {template name, page URL, POST parameters}: the page URL when given, else the template
 * name's page, posted with the parameters when there are any.
 */
public class TjjH5Activity extends BaseActivity {
    public ActivityTjjH5Binding binding;
    public JsBridge jsBridge;

    /** The intents the H5 pages start (taking a photo). */
    public static H5IntentBuilder.Builder builder() {
        return new H5IntentBuilder.Builder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tjj_h5;
    }

    @Override
    public void initViews() {
        binding = ActivityTjjH5Binding.bind(getContentContainer().getChildAt(0));
        // The error panel and its reload button start hidden. showError always toggles them
        // together.
        binding.layoutError.setVisibility(View.GONE);
        binding.btnReload.setVisibility(View.GONE);
        // The error is hidden before reloading, so a page that loads again does not keep a stale
        // error panel.
        binding.btnReload.setOnClickListener(v -> {
            showError(false);
            binding.webView.reload();
        });
        jsBridge = H5UrlFactory.createBridge(binding.webView, new JsBridge.LoadCallback() {
            @Override
            public void onPageStarted() {
                showLoading();
            }

            @Override
            public void onPageFinished() {
                dismissLoading();
                // An empty page title keeps whatever title was shown before.
                if (!TextUtils.isEmpty(binding.webView.getTitle())) {
                    setTitleText(binding.webView.getTitle());
                }
            }

            @Override
            public void onProgressChanged(int newProgress) {
            }

            @Override
            public void onReceivedError() {
                showError(true);
            }

            @Override
            public void onHttpError() {
                showError(true);
            }
        });
        jsBridge.bindHost(this);
    }

    @Override
    public void initData() {
        String[] window = getArrayExtra();
        // With no array, or fewer than three entries, the single string extra is used instead.
        // Example: {"x", "", "a=1"} posts the UTF-8 bytes of a=1 to the page built for "x", while
        // {"x", url, ""} simply loads url.
        if (window != null && window.length >= 3) {
            String url = TextUtils.isEmpty(window[1]) ? H5UrlFactory.buildPageUrl(window[0]) : window[1];
            if (TextUtils.isEmpty(window[2])) {
                binding.webView.loadUrl(url);
            } else {
                binding.webView.postUrl(url, window[2].getBytes(StandardCharsets.UTF_8));
            }
        } else {
            binding.webView.loadUrl(H5UrlFactory.buildPageUrl(getExtraString()));
        }
    }

    /**
     * This also clears the loading indicator, because an error ends the load.
     */
    public final void showError(boolean error) {
        dismissLoading();
        binding.layoutError.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.btnReload.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on after super, and this depends on jsBridge having been set in
        // initViews.
        jsBridge.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves the screen only when there is none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
