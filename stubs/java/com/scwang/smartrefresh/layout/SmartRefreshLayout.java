/* Replacement for SmartRefreshLayout (com.scwang.smartrefresh, not served here), written from the
 * project's calls: a layout around one scrolling content view. Pulling the content down past the
 * header's height refreshes, pulling it up past the footer's height loads more; both tell the
 * OnRefreshLoadMoreListener and stay open until finishRefresh / finishLoadMore. The header and
 * footer show the global texts of ClassicsHeader and ClassicsFooter. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private final TextView header;
    private final TextView footer;
    private final int edgeHeight;
    private final int touchSlop;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private float footerMaxDragRate = 2.5f;
    private boolean enableLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private OnRefreshLoadMoreListener listener;
    private int state = NONE;
    /** Offset of the content: above 0 the header shows, below 0 the footer. */
    private float spinner;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private final ViewTreeObserver.OnScrollChangedListener autoLoadMore = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            if (enableAutoLoadMore && canLoadMore() && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = addEdge();
        footer = addEdge();
    }

    private TextView addEdge() {
        TextView edge = new TextView(getContext());
        edge.setGravity(Gravity.CENTER);
        addView(edge);
        return edge;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Content offset per pixel the finger moves. */
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    /** How far the header may be pulled, in header heights. */
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    /** How far the footer may be pulled, in footer heights. */
    public RefreshLayout setFooterMaxDragRate(float rate) {
        footerMaxDragRate = rate;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = NONE;
            noMoreData = false;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = NONE;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore(success);
                SmartRefreshLayout.this.noMoreData = noMoreData;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == NONE && isEnabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0, height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        int edgeWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(edgeHeight, MeasureSpec.EXACTLY);
        header.measure(edgeWidth, edgeHeightSpec);
        footer.measure(edgeWidth, edgeHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        header.layout(0, -edgeHeight, r - l, 0);
        footer.layout(0, b - t, r - l, b - t + edgeHeight);
        moveSpinner(spinner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        super.onDetachedFromWindow();
    }

    /**
     * Drags are found only by intercepting touches here, since this layout takes no part in nested
     * scrolling as SmartRefreshLayout does.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsDrag(ev.getY() - downY);
                }
                if (dragging) {
                    pull(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** A drag starts when the content can't scroll further the way the finger moves. */
    private boolean startsDrag(float dy) {
        View content = content();
        if (!isEnabled() || state != NONE) {
            return false;
        }
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            pullingDown = true;
            return true;
        }
        if (dy < -touchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            pullingDown = false;
            return true;
        }
        return false;
    }

    private void pull(float dy) {
        float offset = dy * dragRate;
        if (pullingDown) {
            offset = Math.max(0, Math.min(offset, edgeHeight * headerMaxDragRate));
            header.setText(offset >= edgeHeight ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLING);
        } else {
            offset = Math.min(0, Math.max(offset, -edgeHeight * footerMaxDragRate));
            footer.setText(-offset >= edgeHeight ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLING);
        }
        moveSpinner(offset);
    }

    private void release() {
        if (spinner >= edgeHeight) {
            state = REFRESHING;
            moveSpinner(edgeHeight);
            header.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (-spinner >= edgeHeight) {
            startLoadMore();
        } else {
            moveSpinner(0);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        moveSpinner(-edgeHeight);
        footer.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * The content, header and footer jump straight to the new offset, where SmartRefreshLayout
     * animates them back.
     */
    private void moveSpinner(float offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
