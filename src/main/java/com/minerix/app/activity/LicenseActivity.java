/*
 * Shows the bundled license.html asset in a WebView with JavaScript on and a transparent
 * background; the title text is set, then the title bar is hidden.
 */
package com.minerix.app.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

public class LicenseActivity extends BaseActivity {

    @BindView(R.id.licenseWv)
    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    public void initViews() {
        setTitleText("用户协议");
        hideTitleBarView();

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/license.html");
        // A color of 0 is fully transparent, so the layout behind the page shows through.
        mWebView.setBackgroundColor(0);
    }

    @Override
    public void initData() {

    }
}
