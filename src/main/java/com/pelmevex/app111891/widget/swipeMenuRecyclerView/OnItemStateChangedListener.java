package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//元素状态改变时监听
public interface OnItemStateChangedListener {
    /** 拖动或滑动状态均为闲置状态 */
    int ACTION_STATE_IDLE = 0;
    /** 正在滑动状态 */
    int ACTION_STATE_SWIPE = 1;
    /** 正在拖动状态 */
    int ACTION_STATE_DRAG = 2;

    /**
     * Source retention only: lint checks callers pass one of these three ints, but nothing is kept
     * at runtime. The values equal ItemTouchHelper's idle 0, swipe 1 and drag 2 states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ACTION_STATE_IDLE, ACTION_STATE_SWIPE, ACTION_STATE_DRAG})
    @interface ActionStateMode {
    }

    /**
     * 当元素状态改变时回调
     * @param viewHolder 当前拖动或滑动的元素的观察者<br />{@link android.support.v7.widget.RecyclerView.ViewHolder}
     * @param actionState <br /><p>{@link #ACTION_STATE_IDLE} The ItemTouchHelper is in idle state. At this state, either there is no related motion event by the user or the user is not in the process of moving the View.</p>
     * <p>{@link #ACTION_STATE_DRAG} A View is currently being dragged by the ItemTouchHelper.</p>
     * <p>{@link #ACTION_STATE_SWIPE} A View is currently being swiped by the ItemTouchHelper.</p>
     */
    void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, @ActionStateMode int actionState);
}
