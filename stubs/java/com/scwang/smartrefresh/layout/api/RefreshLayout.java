/* Replacement for SmartRefreshLayout's RefreshLayout (library not served here): the calls the
 * project makes on a refresh layout, written from those calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh in progress; success false marks it failed. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load-more in progress; success false marks it failed. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load-more after delayed ms; noMoreData stops further load-more until the next refresh. */
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    boolean isRefreshing();

    boolean isLoading();
}
