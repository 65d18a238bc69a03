/*
 * Keeps a chosen language in private preferences and applies it in three places: the context
 * attached at start, the application resources after a configuration change, and at once when the
 * choice changes. An empty stored tag means follow the system, and every method then leaves the
 * configuration as it is.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's language: the one stored under {@link #KEY_LANGUAGE} in the preferences file
 * {@link #PREFS} (a language tag such as "zh" or "en"), or the system's when none is stored. It is
 * read straight from the context, since the app's helpers are not set up yet when the first
 * context is attached.
 */
public final class LocaleUtils {

    public static final String PREFS = "locale";
    public static final String KEY_LANGUAGE = "app_language";

    public static String getLanguageTag(Context context) {
        // The default "" means that no choice is stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "");
    }

    /** Stores the app's language and puts it into the application's resources at once. */
    public static void setLanguageTag(Context context, String tag) {
        // commit writes synchronously and returns only after the value is stored.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, tag).commit();
        refreshLocale(context.getApplicationContext());
    }

    public static Locale getLocale(Context context) {
        String tag = getLanguageTag(context);
        // For example, "en" gives English; Locale.forLanguageTag also accepts region tags such as
        // "zh-TW".
        return TextUtils.isEmpty(tag) ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    /** The context to attach: with the stored language, when there is one. */
    public static Context wrapContext(Context base) {
        if (TextUtils.isEmpty(getLanguageTag(base))) {
            return base;
        }
        // Copies the base configuration, so only the locale differs from it.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale(base));
        return base.createConfigurationContext(config);
    }

    /** Puts the app's language back into resources after a configuration change. */
    @SuppressWarnings("deprecation")
    public static void applyConfiguration(Context context, Configuration newConfig) {
        if (TextUtils.isEmpty(getLanguageTag(context))) {
            return;
        }
        Resources resources = context.getResources();
        // Copied, so the caller's newConfig is not changed.
        Configuration config = new Configuration(newConfig);
        config.setLocale(getLocale(context));
        // updateConfiguration changes this Resources object in place, so later lookups through it
        // use the app's language.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void updateLocale(Context context, Configuration newConfig) {
        applyConfiguration(context, newConfig);
    }

    public static void refreshLocale(Context context) {
        applyConfiguration(context, context.getResources().getConfiguration());
    }

    public static boolean isChineseLanguage(Context context) {
        // Reads the language of the context's current configuration, so it reflects the stored
        // choice only once that has been applied; getLocales needs Android 7.
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    public static boolean isEnglishLanguage(Context context) {
        return "en".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
