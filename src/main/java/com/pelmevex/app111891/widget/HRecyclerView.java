/*
 * Keeps a horizontal list inside a vertical scroller working. It records where each touch goes
 * down, and once a move has gone farther across than up or down, it asks the parent to stop
 * intercepting for the rest of that gesture.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在竖向列表里的横向 RecyclerView: 横向拖动时不让父布局拦截触摸。
 */
public class HRecyclerView extends RecyclerView {
    private float mDownX, mDownY;

    public HRecyclerView(Context context) {
        super(context);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move of 30 px across and 10 px down counts as horizontal, while equal
                // distances do not. The event itself always falls through to the normal
                // RecyclerView handling below.
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
