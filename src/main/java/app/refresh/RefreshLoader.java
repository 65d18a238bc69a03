/*
 * Overwrites the library's static refresh header and footer texts with the app's string resources
 * in one call.
 */
package app.refresh;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.minerix.base.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's global pull-to-refresh setup, run once from MyApp: every refresh header and load-more
 * footer shows the app's own texts, in the app's language.
 */
public class RefreshLoader {

    public static void init() {
        // utilcode's Utils must already hold the application before this runs.
        Context context = Utils.getApp();
        // The texts are read once, in the language in force at this call; a later language change
        // reaches them only if init runs again.
        ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.refresh_header_pulling);
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.refresh_header_release);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.refresh_header_refreshing);
        ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.refresh_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = context.getString(R.string.refresh_footer_release);
        ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.refresh_footer_loading);
    }
}
