/*
 * Holds the settings for showing a policy or user-agreement page: which activity opens it, where
 * its content comes from, and how the title bar, status bar, back button and text are coloured.
 * Fields are public and mutable. Each factory call returns a fresh instance, so changing one
 * returned config never affects another.
 */
package com.minerix.common.bean.policy;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.minerix.common.R;
import com.minerix.common.policy.PolicyContentActivity;

import java.util.Locale;

public class AgreementPolicyDetailsConfig {

    ///<<==基础配置
    public Locale mLocale;          ///< 当前app使用的语言与国家
    public String onlineUrlContent; ///< 混合显示文本富文本

    public boolean useWebViewShow;
    public Class<? extends Activity> detailsActivity;
    public String contentFileName;
    ///<<-------------------------------------
    ///<<==TitleBar
    @StringRes
    public int        titleId               = -1;
    /**
     * The -1 defaults here and on titleBarBgResId, backBtnTintColor and contentBgColor are left
     * for the displaying code to interpret.
     */
    public       int        titleColor            = -1;
    /**
     * fakeStatusBarBgColor and isStatusBarTextBlack are boxed and start as null, unlike the
     * primitive fields around them.
     */
    public       Integer    fakeStatusBarBgColor;
    public       int        titleBarBgColor       = PolicyContentActivity.DEFAULT_COLOR;
    @DrawableRes
    public       int        titleBarBgResId       = -1;
    ///<<-------------------------------------
    ///<状态栏
    public       boolean    isStatusBarImmerSion            = true;
    public Boolean isStatusBarTextBlack;
    public       boolean    enableStatusBarTextColorDynamic = true;
    ///<<-------------------------------------
    ///<Content
    public boolean forceApplyContentColor = true;
    public       int        contentColor     = Color.parseColor("#333333");
    ///<<-------------------------------------
    ////< 返回按钮
    @DrawableRes
    public       int        backImageSrc     = R.mipmap.icon_back_black;
    public Integer backBtnTintColor = -1;
    ////<<-------------------------------------
    ////< 当标题栏、内容背景一样，开启title阴影
    public       int        contentBgColor  = -1;
    @Deprecated
    public boolean enableElevation = true;
    //<<-------------------------------------
    ///<<-----Inject JavaScript 本地JS脚本标识符最好与网页脚本中的调用动态生成的一样-----
    public String javascript;
    //<<-------------------------------------
    ////<<== 多语言, 若远程加载，于远程机制对应好语言
    public String multiLanguageRootPath      = "multi_language";
    @StringRes
    public int    currentMulitDirId          = R.string.currentMulitDir;
    public boolean enableDynamicStatusBarColor = true;//动态刷新

    /**
     * Does nothing in this class; a subclass can override it to adjust the activity it receives.
     */
    public void onInitPolicyContentActivity(Activity target) {

    }

    /**
     * Sets only the title, WebView display, activity and content file; every other field keeps its
     * declared default.
     */
    public static AgreementPolicyDetailsConfig getDefaultPolicyConfig() {
        AgreementPolicyDetailsConfig config = new AgreementPolicyDetailsConfig();
        config.titleId = R.string.strPolicy;
        config.useWebViewShow = true;
        config.detailsActivity = PolicyContentActivity.class;
        config.contentFileName = "policy.html";
        return config;
    }

    /**
     * Matches the policy config except for the title and the license.html content file.
     */
    public static AgreementPolicyDetailsConfig getDefaultUserAgreementConfig() {
        AgreementPolicyDetailsConfig config = new AgreementPolicyDetailsConfig();
        config.titleId = R.string.strAgreement;
        config.useWebViewShow = true;
        config.detailsActivity = PolicyContentActivity.class;
        config.contentFileName = "license.html";
        return config;
    }
}
