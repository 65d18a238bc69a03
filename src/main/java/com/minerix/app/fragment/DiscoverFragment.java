/*
 * Hosts a WebView page whose start URL and JavaScript bridge come from H5UrlFactory. loadData
 * builds the bridge with callbacks that drive the loading indicator and the error panel, binds
 * this fragment as its host, and then loads the start page. The reload button hides the error
 * panel and reloads the current page. Activity results are passed on to the bridge, so the bridge
 * must already exist from loadData when a result arrives.
 */
package com.minerix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.base.R;
import com.xt.common.fragment.BasePageFragment;

import app.h5.bridge.H5UrlFactory;

import app.web.JsBridge;

public class DiscoverFragment extends BasePageFragment {

    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.layoutError)
    public View layoutError;
    @BindView(R.id.btnReload)
    public Button btnReload;

    /**
     * Created in loadData and used afterwards to handle activity results.
     */
    public JsBridge webViewHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webViewHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        // Logs the optional testArg value, and only when arguments are present and not empty.
        if (bundle != null && bundle.size() > 0) {
            LogUtils.i(">>>>>>>" + bundle.getString("testArg"));
        }

        webViewHelper = H5UrlFactory.createBridge(mWebView,
                new JsBridge.LoadCallback() {
                    @Override
                    public void onPageStarted() {
                        showLoading();
                    }


                    @Override
                    public void onPageFinished() {
                        dismissLoading();
                    }

                    // A page load error and an HTTP error are handled alike: the error panel is
                    // shown and the loading indicator is dismissed.
                    @Override
                    public void onReceivedError() {
                        layoutError.setVisibility(View.VISIBLE);
                        dismissLoading();
                    }

                    @Override
                    public void onHttpError() {

                        layoutError.setVisibility(View.VISIBLE);
                        dismissLoading();
                    }

                    @Override
                    public void onProgressChanged(int newProgress) {
                    }
                });
        webViewHelper.bindHost(this);
        loadStartUrl();
    }

    @Override
    public void initViews() {
        // Hides the shared header bar on this page.
        getHeaderBar().barView.setVisibility(View.GONE);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutError.setVisibility(View.GONE);
                reloadWebView();
            }
        });
    }

    @Override
    public void onPageVisible() {

    }

    public final void loadStartUrl() {
        // The page code is passed to H5UrlFactory, which builds the full URL to load.
        String startUrl = H5UrlFactory.buildPageUrl("0000200");
        mWebView.loadUrl(startUrl);
    }

    public final void reloadWebView() {
        mWebView.reload();
    }


}
