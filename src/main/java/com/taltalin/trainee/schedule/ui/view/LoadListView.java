/*
 * Turns reaching the end of the list into a load-more callback. The view listens to its own
 * scrolling, and when a scroll comes to rest with the last row visible, it calls
 * OnLoadMoreListener, but only while setLoadMore(true) is in force.
 */
package com.taltalin.trainee.schedule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑动到底部时加载更多的ListView
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private boolean loadMore;
    private OnLoadMoreListener loadMoreListener;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own scroll listener, so a later setOnScrollListener call replaces it and
        // load-more stops firing.
        setOnScrollListener(this);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滑动且最后一条可见时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && loadMore && loadMoreListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            // This fires again every time the list comes to rest at the bottom, for as long as
            // loadMore stays true.
            loadMoreListener.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }
}
