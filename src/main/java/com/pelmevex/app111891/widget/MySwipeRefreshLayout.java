/*
 * A thin subclass of the SwipyRefreshLayout library view that adds no behaviour. Its two
 * constructors, one for code and one for XML inflation, pass straight to the library.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * 应用内使用的下拉刷新布局。
 */
public class MySwipeRefreshLayout extends SwipyRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
