/*
 * Enables or disables a pull-to-refresh container from both the app bar's collapse state and
 * whether the RecyclerView can still scroll. The constructor registers the object on the app bar's
 * offset changes and the list's scroll events. Offset changes refresh the open and closed flags,
 * and both kinds of event then recompute the refresh view's enabled state. Until the first offset
 * callback the app bar is assumed open.
 */
package com.rendavia.mgybsflz.listener;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rendavia.mgybsflz.utils.DesignViewUtils;

public class RefreshAppBarScrollListener extends RecyclerView.OnScrollListener implements AppBarLayout.OnOffsetChangedListener {
    private ViewGroup refreshView;
    private RecyclerView recyclerView;

    /**
     * 标记appbar是否应该被打开
     */
    private boolean appBarOpen = true;

    /**
     * 标记appbar是否应该被关闭
     */
    private boolean appBarClosed;

    public RefreshAppBarScrollListener(AppBarLayout appBarLayout, ViewGroup refreshView, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.refreshView = refreshView;
        this.recyclerView = recyclerView;
        addListeners();
    }

    /**
     * 更新下拉刷新是否可用,显示
     */
    private void updateRefreshEnabled() {
        // Any missing view makes this a no-op, matching addListeners, which then registers
        // nothing. When the list cannot scroll at all, the enabled state simply follows
        // appBarOpen.
        if (recyclerView == null || appBarLayout == null || refreshView == null) {
            return;
        }

        /**
         * 如果recycler view不能向上、向下滚动
         */
        if (ViewCompat.canScrollVertically(recyclerView, -1) || ViewCompat.canScrollVertically(recyclerView, 1)) {
            // Reached only when the list can scroll in some direction. Refresh ends up enabled
            // only when the app bar is open and the list is at its top, or the app bar is closed
            // and the list is at its bottom; for example, open with the list scrolled down (can
            // scroll up, not closed) reaches the disabling branch below.
            if (appBarOpen || appBarClosed) {
                if (ViewCompat.canScrollVertically(recyclerView, -1) || !appBarOpen) {
                    if (!appBarClosed || ViewCompat.canScrollVertically(recyclerView, 1)) {
                        refreshView.setEnabled(false);
                        return;
                    } else {
                        /**
                         * recycler view 可滚动，并且appbar关闭
                         */
                        refreshView.setEnabled(true);
                    }
                } else {
                    /**
                     * recycler view刷新可见，appbar打开
                     */
                    refreshView.setEnabled(true);
                }
            } else {
                /**
                 * 可滚动且appbar没有打开
                 */
                refreshView.setEnabled(false);
            }
        } else {
            /**
             * 不能向上向下滚动
             */
            refreshView.setEnabled(appBarOpen);
        }
    }

    /**
     * Assigned in the constructor and read by both updateRefreshEnabled and addListeners.
     */
    private AppBarLayout appBarLayout;

    /**
     * 监听app bar layout和recycler view
     */
    private void addListeners() {
        if (appBarLayout == null || recyclerView == null || refreshView == null) {
            return;
        }

        // Both registrations pass this same object, so one instance serves both event sources.
        appBarLayout.addOnOffsetChangedListener(this);
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The flags are stored before the recompute so updateRefreshEnabled sees the new offset.
        appBarOpen = DesignViewUtils.isAppBarLayoutOpen(verticalOffset);
        appBarClosed = DesignViewUtils.isAppBarLayoutClose(appBarLayout, verticalOffset);
        updateRefreshEnabled();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolling changes canScrollVertically without moving the app bar, so each scroll step
        // recomputes the state too.
        updateRefreshEnabled();
    }
}
