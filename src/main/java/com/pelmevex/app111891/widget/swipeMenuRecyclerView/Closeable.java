package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

//支持侧滑的抽象 用于具体的实现类点击某按钮时关闭侧滑菜单
public interface Closeable {

    /**
     * Close to close menu.
     * 关闭菜单 无论是左还是右
     */
    void smoothCloseMenu();

    /**
     * Close left menu.
     * 关闭左侧菜单
     */
    void smoothCloseLeftMenu();

    /**
     * Close right menu.
     * 关闭右侧菜单
     */
    void smoothCloseRightMenu();

    /**
     * Close to close menu.
     * 关闭菜单 无论是左还是右
     * @param position 菜单所在元素的位置
     */
    void smoothCloseMenu(int position);
}
