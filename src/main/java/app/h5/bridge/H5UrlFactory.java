/*
 * Builds the URL that an H5 page loads from, and wires a WebView to the bridge. buildPageUrl adds
 * the app id, user, last known coordinates, page target, IMEI, ggmi id and server time as query
 * parameters on the configured base URL. createBridge registers H5WebBridge's static methods under
 * the JavaScript name AppApi.
 */
package app.h5.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;
import com.minerix.base.MyApp;

import app.session.SessionStore;
import app.util.DeviceUtils;
import app.config.ApiConfig;
import app.web.JsBridge;

/**
 * H5 Urls
 */
@SuppressWarnings("WeakerAccess")
public class H5UrlFactory {

    public static String buildPageUrl(String pageTarget) {

        if (TextUtils.isEmpty(pageTarget)) {
            return null;
        }
        String userId = SessionStore.getLoginData().getUserid();

        // A session with no user id sends userid=0 rather than an empty value.
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }

        return ApiConfig.BuildFlags.getBaseUrl()
                + "?appid="
                + "YOUR_APP_ID"
                + "&systemtype=10"
                + "&userid=" + userId
                + "&longitude=" + MyApp.instance.longitude
                + "&latitude=" + MyApp.instance.latitude
                + "&pageTarget=" + pageTarget
                + "&IMEI=" + DeviceUtils.getImei(Utils.getApp())
                + "&ggmiid=" + SessionStore.createAppBaseInfo().getApi_ggmi_id()
                + "&timestamp=" + SessionStore.getServerTimeString();
    }

    public static JsBridge createBridge(WebView webView, JsBridge.LoadCallback listener) {
        return new JsBridge(webView, new JsBridge.ApiTarget("AppApi", H5WebBridge.class), listener);
    }
}
