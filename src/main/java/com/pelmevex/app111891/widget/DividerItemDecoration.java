/*
 * Draws dividers for a RecyclerView. getItemOffsets reserves a gap to the right of each item,
 * below it, or both, by orientation, and onDraw paints that gap in the set color. Both methods
 * test the same conditions, so the space reserved and the area painted match.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app111891.R;

/**
 * RecyclerView 分割线。orientation: 0 每项下方一条横线(竖向列表), 1 每项右侧一条竖线(横向列表),
 * 2 两者都画(网格)。默认 1px, 颜色 gray_E6。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        // The height here is in pixels, not dp, so the default divider is one physical pixel.
        this(context, orientation, 1, ContextCompat.getColor(context, R.color.gray_E6));
    }

    public DividerItemDecoration(Context context, int orientation, int height, int color) {
        mOrientation = orientation;
        mHeight = height;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right gap for any orientation but 0, bottom gap for any but 1; orientation 2, or any
        // other value, gets both, e.g. height 1 gives right 1 and bottom 1.
        outRect.set(0, 0, mOrientation != 0 ? mHeight : 0, mOrientation != 1 ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The horizontal line is extended by the vertical gap's width, so in a grid the corner
            // square to the lower right of each item is also filled.
            int right = child.getRight() + (mOrientation != 0 ? mHeight : 0);
            if (mOrientation != 1) {
                // Paints the bottom gap from the child's left edge to the extended right edge.
                c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + mHeight, mPaint);
            }
            if (mOrientation != 0) {
                // Paints the right gap over the child's height only; the corner is already covered
                // by the horizontal line.
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
            }
        }
    }
}
