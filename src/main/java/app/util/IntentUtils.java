/*
 * Starts activities from either of two host types after checking that the host is still alive.
 * openUrl builds a view intent from a URL and sends it through that check, so a host that is no
 * longer alive starts nothing and gets false back.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;

import com.xt.common.activity.BaseActivity;
import com.xt.common.fragment.CommonFragment;

public class IntentUtils {

    /**
     * 默认浏览器打开
     * @param url 网址
     */
    public static void openUrl(Object context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // Any Throwable from starting, such as no installed app being able to handle the intent,
        // is printed and swallowed, and the boolean result is ignored.
        try {
            startActivityIfReady(context, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only BaseActivity and CommonFragment are handled; any other context returns false and starts
     * nothing.
     */
    public static boolean startActivityIfReady(Object context, Intent intent) {
        if (context instanceof BaseActivity) {
            if (!(((BaseActivity) context).isActivityAlive())) {
                return false;
            }
            ((BaseActivity) context).startActivity(intent);
            return true;
        }

        if (context instanceof CommonFragment) {
            if (!(((CommonFragment) context).isFragmentAlive())) {
                return false;
            }
            ((CommonFragment) context).startActivity(intent);
            return true;
        }
        return false;

    }
}
