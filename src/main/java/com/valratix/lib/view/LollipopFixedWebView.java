/*
 * A WebView whose three constructors pass the context through createCompatContext before calling
 * super. On API 21 and 22 only, that context is replaced by one from createConfigurationContext
 * with an empty Configuration. On every other version the original context is used unchanged.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

@SuppressWarnings("unused")
public class LollipopFixedWebView extends WebView
{

    public LollipopFixedWebView(Context context)
    {
        super(createCompatContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs)
    {
        super(createCompatContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(createCompatContext(context), attrs, defStyleAttr);
    }

    /**
     * Static because it has to run inside the super(...) argument, before the instance exists.
     */
    public static Context createCompatContext(Context context)
    {
        Context compatContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // 在API 21、22中使用新的config包装一层
            Configuration configuration = new Configuration();
            // The WebView is built on this derived context rather than the one passed in, but only
            // on these two API levels.
            compatContext = context.createConfigurationContext(configuration);
        }
        return compatContext;
    }
}
