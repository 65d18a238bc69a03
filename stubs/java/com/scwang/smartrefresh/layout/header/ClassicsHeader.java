/* Replacement for SmartRefreshLayout's ClassicsHeader (library not served here): only the global
 * texts an app may set once for every refresh header; SmartRefreshLayout shows them. */
package com.scwang.smartrefresh.layout.header;

public class ClassicsHeader {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing…";
}
