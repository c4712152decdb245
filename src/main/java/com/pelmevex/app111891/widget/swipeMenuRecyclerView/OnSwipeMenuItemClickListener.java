package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

//菜单项的点击事件
public interface OnSwipeMenuItemClickListener {

    /**
     * 点击元素的菜单项时触发
     * @param closeable         抽屉菜单的实现类<br />{@link Closeable} The implementation class of closeable(this method only works on a RecyclerView that supports sliding to close the menu.)<br />{Close the current pull-down menu: closeable->smoothCloseMenu()}<br />
     * {@link Closeable#smoothCloseMenu()}
     * @param adapterPosition   当前点击的菜单所在的元素项的位置<br />The location of the item containing the current click menu.
     * @param menuPosition     点击的是菜单项的位置<br />The position of the clicked menu.
     * @param direction         菜单的方向 可以为{@link SwipeMenuRecyclerView#RIGHT_DIRECTION}或{@link SwipeMenuRecyclerView#LEFT_DIRECTION}<br />
     * {@link SwipeMenuRecyclerView#RIGHT_DIRECTION} and {@link SwipeMenuRecyclerView#LEFT_DIRECTION}
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);

}
