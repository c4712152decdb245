/*
 * A vertical layout whose first child is a header that scrolls off the top. onMeasure makes the
 * layout taller by the header's height, and that height becomes the scroll limit mMaxY.
 * onInterceptTouchEvent takes over a vertical drag only when the header can still move, checking
 * ScrollableHelper.isTop for downward drags. onTouchEvent then moves the layout's own scrollY
 * within 0..mMaxY.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部 + 吸顶标签 + 可滚动内容的竖向布局。第一个子 View 是头部: 上滑时先把头部滚出屏幕,
 * 之后由当前页面的列表滚动; 列表在顶部时下拉, 头部再滚回来。
 * 内容区按"本布局高度 + 头部高度"测量, 头部收起后标签和内容正好占满本布局。
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    /**
     * mMaxY is the header's measured height and the largest scrollY allowed. It stays 0 while
     * there are no children.
     */
    private int mMaxY;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            // The header is measured with an unspecified height, so mMaxY is its natural height
            // and not limited by the space available.
            measureChildWithMargins(getChildAt(0), widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = getChildAt(0).getMeasuredHeight();
        }
        // Example: a layout 800 px tall with a 300 px header is measured at 1100 px. Scrolled by
        // 300, the remaining children fill the visible 800 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // The move must pass the touch slop and be more vertical than horizontal. An
                // upward drag (dy < 0) is taken while the header is not fully hidden. A downward
                // drag is taken only when the header is partly hidden and the current page's list
                // is at its top.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)
                        && (dy < 0 ? getScrollY() < mMaxY : getScrollY() > 0 && mHelper.isTop())) {
                    mDragging = true;
                    // Resetting the last Y here keeps the first scroll step from jumping by the
                    // slop distance already moved.
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger movement is applied in reverse. For example, scrollY 100 with the finger
                // moving from 500 to 480 gives 120, which is then clamped to 0..mMaxY.
                int y = getScrollY() + (int) (mLastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(mMaxY, y)));
                mLastY = ev.getY();
                return true;
            default:
                // Up, cancel and any other action end the drag, so the next gesture starts with
                // interception off.
                mDragging = false;
                return true;
        }
    }
}
