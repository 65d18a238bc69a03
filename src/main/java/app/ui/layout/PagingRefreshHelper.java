/*
 * Drives page-based loading for a SmartRefreshLayout: pull-to-refresh asks the abstract
 * requestPage for the first page, and load-more asks for the next one. firstPage holds the page
 * being requested and pageNumber the last page committed. The subclass calls finishRefreshAndLoad
 * when a request ends, passing reset true to commit the requested page; the same call ends the
 * layout's refresh or load animation.
 */
package app.ui.layout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class PagingRefreshHelper {
    public int firstPage = 1;
    public int pageNumber = 1;
    public SmartRefreshLayout refreshLayout;

    public PagingRefreshHelper(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
                // The listener is set up in the constructor, so the layout must be passed here;
                // with a null layout no gestures trigger paging.
                initRefreshLayout();
    }

    public final void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);                                     refreshLayout.setHeaderMaxDragRate(1.2f);                            refreshLayout.setFooterMaxDragRate(1.2f);
            refreshLayout.setDragRate(2.0f);                             refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                                        refresh();
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                                        if (!loadMore()) {
                        // When loadMore declines, the footer is closed after a 10 ms delay, marked
                        // successful and not out of data, so it stops spinning.
                        refreshLayout.finishLoadMore(10, true, false);
                    }
                }
            });
        }


    }

    /**
     * Sets both counters back to page 1.
     */
    public final void reset() {
        firstPage = 1;
        pageNumber = 1;
    }

    public void onLoadStart() {
            }

    public void onRefreshStart() {
            }

    public final boolean refresh() {
                onRefreshStart();
        // Refresh always requests page 1 and returns false; pageNumber changes only once
        // finishRefreshAndLoad commits.
        firstPage = 1;
        requestPage(firstPage);
        return false;
    }

    public final boolean loadMore() {
        // Returns false only when pageNumber is below 0 and isLoadable is false. Otherwise it
        // requests pageNumber + 1, for example page 4 after page 3 was committed.
        if (!(pageNumber > -1) && !isLoadable()) {
            return false;
        }
        onLoadStart();
        firstPage = pageNumber + 1;
        requestPage(firstPage);
                return true;
    }

    public boolean isLoadable() {
        return false;
    }

    public abstract void requestPage(int requestPage);

    public final void onLoadFinished() {
            }

    public final void finishRefreshAndLoad(boolean loadSuccess, boolean reset) {
        if (reset) {
            // Commits the requested page, so a successful load of page 4 with reset true sets
            // pageNumber to 4. With reset false, the next load-more asks for the same page again.
            pageNumber = firstPage;
        }
        if (loadSuccess) {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
            }
            if (refreshLayout != null && refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore(true);
            }
            onLoadFinished();
        } else {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(false);
            }
            if (refreshLayout != null && refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore(false);
            }
        }
    }
}
