/*
 * Base class for paged list screens. It binds a SmartRefreshLayout, a RecyclerView and an
 * empty-content Group, and wires them to a PagingRefreshHelper and a CommonAdapter over the shared
 * dataList. Subclasses supply the item layout, row binding, decoration and loadPage. Their
 * responses fill dataList and then call finishLoad, which closes the refresh state, redraws the
 * adapter and toggles the empty panel. An isNullContent argument, set by markNullContent and read
 * in onCreate, shows the empty panel from the start.
 */
package com.minerix.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.base.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.ui.layout.PagingRefreshHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据页的基类。
 *
 * @param <T> 列表的实体类型
 */
public class ListDataFragment<T> extends LazyFragment {

    /**
     * Adds the isNullContent flag to the fragment's existing arguments, or to a new Bundle, and
     * returns the same fragment; a null fragment is passed straight back.
     */
    public static Fragment markNullContent(Fragment fragment) {
        if (fragment == null) {
            return fragment;
        }
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("isNullContent", true);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Backing list of the adapter; subclasses change it and then call finishLoad so the adapter is
     * notified.
     */
    public final List<T> dataList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.nullContentPanel)
    public Group nullContentPanel;
    public boolean isNullContent;
    public PagingRefreshHelper refreshHelper;
    public CommonAdapter<T> adapter;

    @Override
    public final void initViews() {
        getHeaderBar().barView.setVisibility(View.GONE);
        refreshHelper = new PagingRefreshHelper(refreshLayout) {
            @Override
            public void requestPage(int currPage) {
                // A request for a later page while the list is empty restarts paging: e.g. a
                // request for page 3 with no rows resets the helper and loads page 1 instead.
                if (currPage != 1) {
                    if (dataList.size() <= 0) {
                        reset();
                        currPage = 1;
                    }
                }
                loadPage(currPage);
            }
        };
        refreshLayout.setEnabled(isRefreshEnabled());
        nullContentPanel.setVisibility(View.GONE);
        if (isNullContent) {
            nullContentPanel.setVisibility(View.VISIBLE);
        }

        int itemLayoutId = getItemLayoutId();
        // With the default -1 or a 0 id, no adapter, layout manager or decoration is set up, and
        // adapter stays null.
        if (itemLayoutId == -1 || itemLayoutId == 0) {
            return;
        }
        adapter = new CommonAdapter<T>(getContext(), itemLayoutId, dataList) {

            @Override
            protected void convert(ViewHolder holder, T item, int position) {
                convertItem(holder, item, position);
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_null_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The flag defaults to false when the argument is absent.
        if (bundle != null) {
            isNullContent = bundle.getBoolean("isNullContent", false);
        }
        super.onCreate(savedInstanceState);
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * @return 返回每一项的 LayoutId
     */
    @LayoutRes
    public int getItemLayoutId() {
        return -1;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 请求加载分页数据
     *
     * @param page 页码
     */
    public void loadPage(int page) {
    }


    public void convertItem(ViewHolder holder, T item, int position) {
    }


    /**
     * 自动刷新数据
     */
    public final void autoRefresh() {
        if (refreshHelper == null) {
            return;
        }
        refreshHelper.reset();
    }

    /**
     * The null checks let this run before initViews or after the views are gone. The empty panel
     * then follows the size of dataList alone, which overrides the initial isNullContent
     * visibility.
     */
    public final void finishLoad(boolean success, boolean hasNext) {
        if (refreshHelper != null) {
            refreshHelper.finishRefreshAndLoad(success, hasNext);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (nullContentPanel != null) {
            if (dataList.size() <= 0) {
                nullContentPanel.setVisibility(View.VISIBLE);
            } else {
                nullContentPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onPageVisible() {
    }

    public void cancelRequest() {
    }

    /**
     * Cancels the subclass's pending request before the base class runs its destroy steps.
     */
    @Override
    public void onDestroy() {
        cancelRequest();
        super.onDestroy();
    }
}
