/*
 * Gives every RecyclerView item the same inset of half of space on all four sides.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个条目四周各留 space 的一半，条目之间正好隔 space。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: an odd space such as 5 gives 2 per side, so neighbors end up 4 apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
