/*
 * Reads the build's channel from the ChannelName entry in the application's manifest meta-data and
 * uses it, together with the build type, version name and version code, to build a version tag.
 */
package app.device.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import app.config.ApiConfig;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

public class AppChannel {
    @Nullable
    public static String getChannelName() {
        String str = null;
        try {
            // Without the GET_META_DATA flag the metaData bundle is not filled in, and no channel
            // could be read.
            ApplicationInfo appInfo = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Stays null when the app has no meta-data or no ChannelName entry, and callers
                // treat that as no channel.
                str = appInfo.metaData.getString("ChannelName");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 版本标记示例, T/Z:版本前缀 01.02.03:版本名 20:版本号 G:GooglePlay渠道
     *
     * @param group 未使用
     * @return 版本标记, 如T.V01.02.03.20.G
     */
    public static String getVersionTag(boolean group) {
        String pre = ApiConfig.BuildFlags.isReleaseBuild().booleanValue() ? "Z.V" : "T.V";
        return pre + AppUtils.getAppVersionName() + "." +
                AppUtils.getAppVersionCode() +
                (isGoogleChannel() ? ".G" : "");
    }

    public static boolean isGoogleChannel() {
        String channel1 = getChannelName();
        // The match ignores case and finds google anywhere in the value, so GooglePlay and
        // google_store both count; a missing channel counts as not Google.
        return channel1 != null && channel1.matches("(?i).*?google.*?");
    }
}
