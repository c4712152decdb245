/*
 * Holds the scrollable container of the page currently shown and answers whether that page's
 * scrolling view is already at its top edge. ScrollableLayout uses the answer to decide when a
 * downward drag should pull the header back.
 */
package com.pelmevex.app111891.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * ScrollableLayout 的辅助类: 记录当前页面的可滚动 View, 判断它是否已滚到顶部。
 */
public class ScrollableHelper {
    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * 每个页面(Fragment)提供自己的可滚动 View。
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * 当前页面的可滚动 View 已在顶部(或还没有), 此时下拉应展开头部。
     */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        // The view counts as at the top when it cannot scroll further up. It also counts as at the
        // top when there is no container or no view, so the header can still be dragged.
        return view == null || !ViewCompat.canScrollVertically(view, -1);
    }
}
