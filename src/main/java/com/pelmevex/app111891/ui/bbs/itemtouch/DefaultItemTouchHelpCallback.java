/*
 * Reports drags and swipes on a vertical RecyclerView to one listener by adapter position, and
 * leaves every data change to that listener. Long-press drag and swipe start only after
 * setDragEnable or setSwipeEnable turn them on; the movement flags themselves never change.
 */
package com.pelmevex.app111891.ui.bbs.itemtouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序/滑动删除回调：移动和滑动交给监听者处理。
 * 竖向列表：上下拖动，左右滑动。拖动标志始终给出，所以 startDrag 总能开始拖动；长按拖动和滑动默认关闭。
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Both swipe directions lead to the same onSwiped call, and the direction is not passed
        // on.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // With no listener this returns false, so ItemTouchHelper treats the move as refused and
        // does not call onMoved. A listener that returns true must already have moved the item in
        // its data and notified the adapter.
        return onItemTouchCallbackListener != null
                && onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            // ItemTouchHelper leaves the swiped view off screen. The listener has to remove the
            // item and notify the adapter, or notify a change to bring the row back.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemTouchCallbackListener {
        /**
         * 条目被滑出
         */
        void onSwiped(int adapterPosition);

        /**
         * 条目从 srcPosition 拖到 targetPosition；返回 true 表示已移动
         */
        boolean onMove(int srcPosition, int targetPosition);
    }
}
