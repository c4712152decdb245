package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

//拖动监听
public interface OnItemMoveListener {

    /**
     * 当拖动后 修改元素的位置
     * @param fromPosition 拖动前的位置
     * @param toPosition    拖动后的位置
     * @return  在静默或者处于自动滑动状态时 返回true. 表示支持拖动
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 当元素被移除时
     * @param position 被移除元素的位置
     */
    void onItemDismiss(int position);
}
