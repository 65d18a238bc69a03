/*
 * Finds the WebView with id licenseWv and stores it in LicenseActivity's mWebView; unbind() clears
 * that field and throws if called after the binding was already cleared.
 */
package com.minerix.app.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class LicenseActivity_ViewBinding implements Unbinder {
    public LicenseActivity target;

    @UiThread
    public LicenseActivity_ViewBinding(LicenseActivity target, View source) {
        this.target = target;

        // Throws when the layout lacks this id or the view is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.licenseWv, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LicenseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
