package app.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.config.ApiConfig;
import app.h5.bridge.H5WebBridge;
import app.log.writer.LogWriter;
import app.timer.ThreadUtils;
import app.util.H5IntentBuilder;

/**
 * Joins an H5 page in a WebView to the app. A page from the app's server calls the app through the
 * JavaScript object named by the ApiTarget: {@code AppApi.call("getToken", "[]")} runs the target
 * class's public static method getToken(WebView) on the main thread, with the strings of the JSON
 * array as the arguments after the WebView. The app answers by calling a page function
 * ({@link #callJs}). The page's loading is reported to the LoadCallback.
 */
public class JsBridge {
    /** The request code of the photo the page asks the camera app for. */
    public static final int REQUEST_TAKE_PHOTO = 150;

    /** The name the page sees the app under, and the class whose static methods it may call. */
    public static class ApiTarget {
        public final String name;
        public final Class<?> type;

        public ApiTarget(String name, Class<?> type) {
            this.name = name;
            this.type = type;
        }
    }

    public interface LoadCallback {
        void onPageStarted();

        void onPageFinished();

        void onProgressChanged(int newProgress);

        /** The page could not be loaded. */
        void onReceivedError();

        /** The server answered the page with an HTTP error. */
        void onHttpError();
    }

    public final WebView webView;
    public final ApiTarget target;

    public JsBridge(WebView webView, ApiTarget target, final LoadCallback callback) {
        this.webView = webView;
        this.target = target;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, target.name);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    callback.onReceivedError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                if (request.isForMainFrame()) {
                    callback.onHttpError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callback.onProgressChanged(newProgress);
            }
        });
    }

    /** Ties the page to its screen: the WebView is destroyed with the screen. */
    public void bindHost(LifecycleOwner host) {
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    webView.removeJavascriptInterface(target.name);
                    webView.destroy();
                }
            }
        });
    }

    /** Hands the photo the camera app took for the page on to it. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            final Uri photo = Uri.fromFile(H5IntentBuilder.getPhotoFile());
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    H5WebBridge.uploadPhoto(photo, webView);
                }
            });
        }
    }

    /** The page's call: method of the target class, with the strings of the JSON array args. */
    @JavascriptInterface
    public void call(final String method, String args) {
        final Object[] values;
        try {
            JSONArray array = new JSONArray(args == null || args.isEmpty() ? "[]" : args);
            values = new Object[array.length() + 1];
            values[0] = webView;
            for (int i = 0; i < array.length(); i++) {
                values[i + 1] = array.isNull(i) ? null : array.getString(i);
            }
        } catch (JSONException e) {
            LogWriter.error("JsBridge: bad arguments for " + method + ": " + args);
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                invoke(method, values);
            }
        });
    }

    private void invoke(String name, Object[] values) {
        // Only a page from the app's server reaches it, not one that a link or redirect brought in.
        Uri page = Uri.parse(String.valueOf(webView.getUrl()));
        Uri server = Uri.parse(ApiConfig.BuildFlags.getBaseUrl());
        if (!server.getScheme().equals(page.getScheme()) || !server.getEncodedAuthority().equals(page.getEncodedAuthority())) {
            LogWriter.error("JsBridge: " + name + " refused to " + webView.getUrl());
            return;
        }
        for (Method method : target.type.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                    && types.length == values.length && types[0] == WebView.class) {
                try {
                    method.invoke(null, values);
                } catch (Exception e) {
                    LogWriter.error("JsBridge: " + name + " failed: " + e);
                }
                return;
            }
        }
        LogWriter.error("JsBridge: no method " + name + " with " + (values.length - 1) + " arguments");
    }

    /** Calls the page's function with one string argument, on the main thread. */
    public static void callJs(final WebView webView, String function, String arg) {
        final String script = function + "(" + JSONObject.quote(arg == null ? "" : arg) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }
}
