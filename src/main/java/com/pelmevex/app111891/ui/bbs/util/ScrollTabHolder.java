/*
 * Callback that passes a RecyclerView's scroll-state changes on to whatever implements it.
 */
package com.pelmevex.app111891.ui.bbs.util;

import android.support.v7.widget.RecyclerView;

public interface ScrollTabHolder {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
