package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

import android.support.v7.widget.RecyclerView;

//支持拖动或滑动，则表示支持向哪个方向拖动或滑动
public interface OnItemMovementListener {

    /**
     * 无效的
     */
    int INVALID = 0;
    /**
     * 向上拖动
     */
    int UP = 1;
    /**
     * 向下拖动
     */
    int DOWN = 2;
    /**
     * 向左滑动
     */
    int LEFT = 4;
    /**
     * 向右滑动
     */
    int RIGHT = 8;

    /**
     * 是否支持向某个方向拖动或滑动，由RecyclerView结合位置来决定，在RV已经确定是哪个元素，无论是拖动的还是滑动的
     * @param recyclerView  RecyclerView
     * @param viewHolder    元素观察者
     * @return  返回始终为{@link android.support.v7.widget.helper.ItemTouchHelper.Callback#makeMovementFlags(
    int, int)}结果（不需要0）。这些返回值决定在哪个方向触发动作state.
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 是否支持向某个方向拖动或滑动，由RecyclerView结合位置来决定，在RV已经确定是哪个元素，无论是拖动的还是滑动的
     * @param recyclerView  RecyclerView
     * @param viewHolder    元素观察者
     * @return  返回始终为{@link android.support.v7.widget.helper.ItemTouchHelper.Callback#makeMovementFlags(
    int, int)}结果（不需要0）。这些返回值决定在哪个方向触发动作state.
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
