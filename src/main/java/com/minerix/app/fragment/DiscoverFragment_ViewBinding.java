/*
 * Binds DiscoverFragment's web view, error panel and reload button from the inflated layout, using
 * ButterKnife lookups that throw when an id is missing, and releases them again in unbind.
 */
package com.minerix.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    public DiscoverFragment target;

    @UiThread
    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        // Typed as a WebView; a different view class under this id makes the binding fail.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.layoutError = Utils.findRequiredView(source, R.id.layoutError, "field 'layoutError'");
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.layoutError = null;
        target.btnReload = null;
    }
}
