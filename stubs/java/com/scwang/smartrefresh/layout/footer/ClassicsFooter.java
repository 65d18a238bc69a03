/* Replacement for SmartRefreshLayout's ClassicsFooter (library not served here): only the global
 * texts an app may set once for every load-more footer; SmartRefreshLayout shows them. */
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_LOADING = "Loading…";
}
