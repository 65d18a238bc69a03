/*
 * Maps PagingRefreshHelper's page requests onto the subclass. Page 1 goes to onRefresh and every
 * other page to onLoadMore, both with PAGE_SIZE.
 */
package lib.common.base.http;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.layout.PagingRefreshHelper;

/**
 * Paging loader over a SmartRefreshLayout: start and pull-down load page 1 through onRefresh,
 * pull-up loads the next page through onLoadMore; the subclass calls finish when the page has
 * arrived. Pages count from 1 with PAGE_SIZE rows each.
 */
public abstract class RefreshLoader extends PagingRefreshHelper {
    public static final int PAGE_SIZE = 10;

    public RefreshLoader(SmartRefreshLayout refreshLayout) {
        super(refreshLayout);
    }

    public abstract void onRefresh(int page, int pageSize);

    public abstract void onLoadMore(int page, int pageSize);

    public abstract boolean isLoadMoreEnabled();

    @Override
    public void requestPage(int requestPage) {
        // Any page other than 1, including 0 or a negative one, goes to onLoadMore.
        if (requestPage == 1) {
            onRefresh(requestPage, PAGE_SIZE);
        } else {
            onLoadMore(requestPage, PAGE_SIZE);
        }
    }

    /**
     * Loads the first page; pull-up loading is on only when isLoadMoreEnabled says so.
     */
    public void start() {
        if (refreshLayout != null) {
            // Set before the first load, so a list without paging never offers pull-up; with no
            // layout, only the refresh runs.
            refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        }
        refresh();
    }

    /**
     * Takes the requested page as the current one and closes the refresh or load-more in progress.
     */
    public void finish() {
        finishRefreshAndLoad(true, true);
    }
}
