/*
 * Checks on URL strings: one reads a resource's Last-Modified header over HTTP, and the other
 * matches text against Android's WEB_URL pattern.
 */
package app.util;

import android.text.TextUtils;
import android.util.Patterns;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class UrlUtils {

    /**
     * 获取最后修改时间
     */
    public static long getLastModifiedTime(String url) {
        try {
            URL uurl = new URL(url);
            try {
                // Opens the connection on the calling thread and blocks until a response arrives,
                // so this must not run on Android's main thread.
                HttpURLConnection connection = (HttpURLConnection) uurl.openConnection();
                if (connection.getResponseCode() == 200) {
                    long time =  connection.getLastModified();
                    LogUtils.d("getLastModified retturn:" + time);
                    return time;
                }
            } catch (IOException e) {
                LogUtils.d("getLastModified error:" + e.toString());
                return 0;
            }
        } catch (MalformedURLException e) {
            LogUtils.d("getLastModified error:" + e.toString());
            return 0;
        }

        // Zero doubles as the failure value: non-200 responses, malformed URLs and I/O errors all
        // return 0, as does a response with no Last-Modified header.
        return 0;
    }

    /**
     * 是否是URL
     */
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Pattern p = Patterns.WEB_URL;
        return p.matcher(url).matches();
    }
}
