package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

//为元素创建侧滑菜单
public interface SwipeMenuCreator {

    /**
     * 为元素创建侧滑菜单
     * @param leftMenu The left menu，you need add menu item to the left menu.
     * @param rightMenu The right menu，you need add menu item to the right menu.
     * @param viewType This viewType == {@link android.support.v7.widget.RecyclerView.Adapter#getItemViewType(int)}
     *                 you can use it to differentiate the layout for creating different menus.
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);

}
