/*
 * A GridView that measures itself to its full content height instead of scrolling. After the cells
 * are drawn, it draws 1 px divider lines whose placement is chosen by three flags. Each setter
 * stores its flag and calls invalidate, so the lines are redrawn.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.pelmevex.app111891.R;

/**
 * 不滚动(按内容撑开高度)的带分割线 GridView。
 * mBorderLine: 列之间的竖线; mBottomLine: 行之间的横线; mEndBottomLine: 最后一行下方的横线。
 */
public class LineGridView extends GridView {
    private boolean mBorderLine, mBottomLine, mEndBottomLine;
    private final Paint mPaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One paint serves every divider. Its stroke width of 1 is in pixels, not dp.
        mPaint.setColor(ContextCompat.getColor(context, R.color.gray_E6));
        mPaint.setStrokeWidth(1);
    }

    public void setmBorderLine(boolean borderLine) {
        mBorderLine = borderLine;
        invalidate();
    }

    public void setmBottomLine(boolean bottomLine) {
        mBottomLine = bottomLine;
        invalidate();
    }

    public void setmEndBottomLine(boolean endBottomLine) {
        mEndBottomLine = endBottomLine;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with AT_MOST and a very large height lets the grid grow to hold every row. The
        // shift keeps the size inside the 30 bits a MeasureSpec has for it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        int count = getChildCount();
        // This guard avoids dividing by a column count of zero or less, and skips drawing when
        // there are no cells.
        if (columns <= 0 || count == 0) {
            return;
        }
        // Zero-based index of the last row. For example, 7 cells in 3 columns give (7-1)/3 = 2.
        int lastRow = (count - 1) / columns;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A vertical line goes on the right edge of every cell except the last one in its row.
            // With 3 columns, indexes 2, 5, 8 and so on are skipped.
            if (mBorderLine && (i + 1) % columns != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mPaint);
            }
            // Rows above the last one use mBottomLine, and the last row uses mEndBottomLine
            // instead.
            if (i / columns < lastRow ? mBottomLine : mEndBottomLine) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mPaint);
            }
        }
    }
}
