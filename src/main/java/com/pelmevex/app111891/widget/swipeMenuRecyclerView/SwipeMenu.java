package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 一侧的侧滑菜单: 横向排列的菜单按钮。SwipeMenuCreator 往里 addView 按钮, 第 i 个子 View 即菜单项 i。
 */
public class SwipeMenu extends LinearLayout {

    /**
     * LinearLayout is horizontal by default. The child index is the item index passed to the click
     * listener.
     */
    public SwipeMenu(Context context) {
        super(context);
    }
}
