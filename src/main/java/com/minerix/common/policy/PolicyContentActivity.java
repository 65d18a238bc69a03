/*
 * Shows one agreement or policy text described by the static config, which a caller sets through
 * setConfig before launching the activity. attachBaseContext first builds a context in the
 * config's locale (or the app's locale), so resource strings and the asset folder chosen later
 * match that language. initData styles the title bar and content from config and prepares the
 * WebView; initListeners then loads the content as a URL in the WebView or as plain text in a
 * TextView. config is shared static state: finish and onBackPressed clear it, so later callbacks
 * must handle null.
 */
package com.minerix.common.policy;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import com.valratix.base.activity.AbstractBaseActivity;
import com.minerix.common.R;
import com.minerix.common.bean.policy.AgreementPolicyDetailsConfig;
import com.minerix.common.databinding.ActivityPolicyContentBinding;

import app.ui.base.helper.TintUtils;
import app.log.writer.LogWriter;

import java.io.IOException;
import java.util.Locale;

public class PolicyContentActivity extends AbstractBaseActivity<ActivityPolicyContentBinding> {
    /**
     * Static so it can be handed over before the activity exists; it is read from
     * attachBaseContext onward and reset to null on finish or back.
     */
    public static AgreementPolicyDetailsConfig config;
    public static final int DEFAULT_COLOR = Color.parseColor("#1C8CF2");

    /**
     * Kept from shrinking so the setter stays callable by name.
     */
    @Keep
    public static void setConfig(AgreementPolicyDetailsConfig config) {
        PolicyContentActivity.config = config;
    }


    /**
     * Returns originContext unchanged when either argument is null; otherwise returns a context
     * whose configuration carries locale, or the latest context built if updating throws.
     */
    public Context createLocalizedContext(Context originContext, Locale locale) {
        if (originContext == null || locale == null) {
            return originContext;
        }
        LogWriter.init();
        Context context = originContext;
        // This configuration object is mutated by updateLocale, so the later
        // createConfigurationContext call copies the new locale.
        Configuration c = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context appContext = context.getApplicationContext();
            // A separate configuration context is only made when the context is not the
            // application context itself, so the application's resources are not the ones updated
            // first.
            if (appContext != null && appContext != context) {
                context = context.createConfigurationContext(c);
            }
        }
        try {
            updateLocale(context, c, locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Rebuilt from the original context after c already holds the new locale, then
                // updated again so its own resources agree.
                context = originContext.createConfigurationContext(c);
                updateLocale(context, c, locale);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Writes locale into c through every API the running platform offers, then pushes c into
     * finalContext's resources with their current display metrics.
     */
    public static void updateLocale(Context finalContext, Configuration c, Locale locale) {
        Resources res = finalContext.getResources();
        DisplayMetrics m = res.getDisplayMetrics();
        try {
            c.locale = locale;
            // Also changes the process-wide default locale, which affects any code that formats
            // with Locale.getDefault.
            Locale.setDefault(locale);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            c.setLocale(locale);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            c.setLocales(localeList);
            // On API 24 and up the default locale list is replaced too, not just the single
            // default locale.
            LocaleList.setDefault(localeList);
        }

        res.updateConfiguration(c, m);
    }

    /**
     * JavaScript must stay enabled because loadContent injects a script on page finish to recolour
     * the text.
     */
    public final void setupWebView() {
        if (titleBarBinding != null)
            titleBarBinding.tvTopBarRight.setVisibility(View.GONE);
        // Lets the plain-text view scroll when the content is shown without the WebView.
        binding.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.webView.setBackgroundColor(0); //背景色
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);//设置JavaScript交互
    }

    /**
     * Does nothing until the title bar binding exists; with no config, only the title is cleared.
     */
    public void applyConfig() {
        if (titleBarBinding == null)
            return;
        // A titleId of -1 means no title, giving an empty string.
        if (config != null && config.titleId != -1) {
            titleBarBinding.textViewTitle.setText(config.titleId);
        } else {
            titleBarBinding.textViewTitle.setText("");
        }
        if (config != null) {
            titleBarBinding.textViewTitle.setTextColor(config.titleColor);
            titleBarBinding.imageViewBack.setImageResource(config.backImageSrc);
            // Both -1 and 0 count as no background resource, falling back to titleBarBgColor.
            if (config.titleBarBgResId != -1 && config.titleBarBgResId != 0) {
                titleBarBinding.getRoot().setBackgroundResource(config.titleBarBgResId);
            } else {
                titleBarBinding.getRoot().setBackgroundColor(config.titleBarBgColor);
            }
            binding.contentText.setTextColor(config.contentColor);
            binding.getRoot().setBackgroundColor(config.contentBgColor);
            // Tinting runs after backImageSrc is set, so it colours the configured icon rather
            // than the default one.
            if (config.backBtnTintColor != null) {
                titleBarBinding.imageViewBack.setImageDrawable(TintUtils.tint(titleBarBinding.imageViewBack.getDrawable(), config.backBtnTintColor));
            }
        }
    }

    /**
     * An empty onlineUrlContent switches to a bundled asset: the folder name comes from the string
     * resource currentMulitDirId, resolved in the locale chosen in attachBaseContext.
     */
    public void loadContent() {
        if (config == null) {
            return;
        }
        CharSequence url = config.onlineUrlContent;
        if (TextUtils.isEmpty(url)) {
            LogWriter.log(">>>>>>>>>>>>" + getResources().getConfiguration().locale);
            String path;
            if (!TextUtils.isEmpty(config.multiLanguageRootPath)) {
                path = config.multiLanguageRootPath + "/" + getString(config.currentMulitDirId);
            } else {
                path = getString(config.currentMulitDirId);
            }
            AssetManager resources = getAssets();
            boolean has = false;
            try {
                // If contentFileName is not listed in the language folder, the path falls back to
                // a values folder under the same root; an IOException keeps the language folder.
                String[] languages = resources.list(path);
                if (languages != null) {
                    for (String lan : languages) {
                        if (lan.equals(config.contentFileName)) {
                            has = true;
                            break;
                        }
                    }
                }
                if (!has) {
                    if (!TextUtils.isEmpty(config.multiLanguageRootPath)) {
                        path = config.multiLanguageRootPath + "/values";
                    } else {
                        path = "values";
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            String name = path + "/" + config.contentFileName;
            url = "file:///android_asset/" + name;
        }
        if (url == null) {
            return;
        }
        if (config.useWebViewShow) {
            binding.contentText.setVisibility(View.GONE);
            // Reduced to exactly six hex digits for CSS: 0xFF336699 gives "ff336699", cut to
            // "336699"; 0x0000FF gives "ff", padded to "0000ff".
            String color = Integer.toHexString(config.contentColor);
            int colorLen = color.length();
            if (colorLen > 6) {
                color = color.substring(colorLen - 6, colorLen);
            } else if (colorLen < 6) {
                for (int i = 0; i < 6 - colorLen; i++) {
                    color = "0" + color;
                }
            }
            final String colorFinal = color;
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads every followed link inside this WebView instead of handing it to
                    // another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The page can finish after onDestroy or after config was cleared, so both are
                    // checked first.
                    if (binding == null || binding.webView == null || config == null)
                        return;
                    // forceApplyContentColor is pasted into the script as the if-condition: true
                    // recolours every element, false only the body.
                    binding.webView.loadUrl("javascript:function getSub(){if(" + config.forceApplyContentColor + "){var allElements = document.getElementsByTagName('*');console.log('Elements count:' + allElements.length);" +
                            "for (var i = 0; i < allElements.length; i++) {" +
                            " allElements[i].style.color = '#" + colorFinal + "';" +
                            "}} else {document.getElementsByTagName('body')[0].style.color='#" + colorFinal + "'}};getSub();");
                    // The config's extra script is passed to loadUrl, so it must be in a form
                    // loadUrl accepts.
                    if (!TextUtils.isEmpty(config.javascript))
                        binding.webView.loadUrl(config.javascript);
                }
            });
            if (binding != null && binding.webView != null)
                binding.webView.loadUrl(url.toString());
        } else {
            if (binding != null && binding.webView != null)
                binding.webView.setVisibility(View.GONE);
            // The TextView shows the CharSequence itself rather than fetching it, so here
            // onlineUrlContent serves as the text to display.
            binding.contentText.setText(url);
        }
    }


    /**
     * Returning true makes attachBaseContext keep the incoming context untouched.
     */
    public boolean useSystemLocale() {
        return false;
    }

    @Override
    public void attachBaseContext(Context context) {
        if (useSystemLocale()) {
            super.attachBaseContext(context);
            return;
        }
        // Without a configured locale the application's current locale is applied again, keeping
        // this screen in step with the app.
        if (config == null || config.mLocale == null) {
            Context newContext = createLocalizedContext(context, context.getApplicationContext().getResources().getConfiguration().locale);
            super.attachBaseContext(newContext);
        } else {
            Context newContext = createLocalizedContext(context, config.mLocale);
            super.attachBaseContext(newContext);
        }
    }


    @Override
    public void finish() {
        // Clears the handed-over config so it cannot leak into the next launch.
        PolicyContentActivity.config = null;
        super.finish();
    }

    @Override
    public void onPreInit(Bundle savedInstanceState) {
        super.onPreInit(savedInstanceState);
        setTheme(com.minerix.common.R.style.NoActionBarAcStyle);
    }

    @Override
    public int getStatusBarColor() {

        // A null config, as after finish clears it, falls back to the default colour.
        final Integer bgColor = PolicyContentActivity.config != null ? PolicyContentActivity.config.fakeStatusBarBgColor : null;
        if (bgColor != null) {
            return bgColor;
        }
        // Below API 23 a bright title bar colour gives a grey status bar instead of the base
        // colour; fakeStatusBarBgColor, when set, takes precedence over this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && config != null && config.enableDynamicStatusBarColor) {
            if (isColorBright(config.titleBarBgColor)) {
                return Color.GRAY;
            }
        }
        return super.getStatusBarColor();
    }

    @Override
    public void applyWindowInsets() {
        super.applyWindowInsets();
        // DEFAULT_COLOR only matters if config is null, and then neither branch below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || (config != null && config.isStatusBarImmerSion)) {
            int bgColor = DEFAULT_COLOR;
            if (config != null) {
                bgColor = config.titleBarBgColor;
            }
            // An explicit isStatusBarTextBlack wins; otherwise, when enabled, the mode follows the
            // brightness of titleBarBgColor.
            if (config != null && config.isStatusBarTextBlack != null) {
                setNavigationBarLightMode(config.isStatusBarTextBlack);
            } else if (config != null && config.enableStatusBarTextColorDynamic) {
                setNavigationBarLightMode(isColorBright(bgColor));
            }
        }
    }

    /**
     * Bright only when red, green and blue each lie in 224..255: as signed bytes those are
     * -32..-1, so 0xF0F0F0 (240 = -16) is bright and 0x808080 (128 = -128) is not.
     */
    public final boolean isColorBright(int color) {
        byte[] rgb = new byte[]{(byte) (color >> 16 & 255), (byte) (color >> 8 & 255), (byte) (color >> 0 & 255)};
        if (rgb[0] < -32 || rgb[0] >= 0) {
            return false;
        } else if (rgb[1] < -32 || rgb[1] >= 0) {
            return false;
        } else {
            return rgb[2] >= -32 && rgb[2] < 0;
        }
    }

    @Override
    public void onBackPressed() {
        PolicyContentActivity.config = null;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the WebView before the base teardown; any error from that is printed
        // and ignored.
        if (binding != null) {
            try {
                binding.webView.stopLoading();
                binding.webView.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Styling runs first, so onInitPolicyContentActivity sees and can override the applied
        // look.
        applyConfig();
        setupWebView();
        if (config != null) {
            config.onInitPolicyContentActivity(this);
        }
    }

    @Override
    public void initListeners() {
        loadContent();
    }
}
