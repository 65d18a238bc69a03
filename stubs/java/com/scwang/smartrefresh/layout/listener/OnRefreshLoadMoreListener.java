/* Replacement for SmartRefreshLayout's OnRefreshLoadMoreListener (library not served here). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    /** The user pulled the header past its trigger height and let go. */
    void onRefresh(RefreshLayout refreshLayout);

    /** The user pulled the footer past its trigger height, or scrolled to the end with auto load-more on. */
    void onLoadMore(RefreshLayout refreshLayout);
}
