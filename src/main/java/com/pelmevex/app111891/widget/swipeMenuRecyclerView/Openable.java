package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

//支持侧滑的抽象 可打开侧滑菜单(SwipeSwitch 的一半; 目前没有调用方需要打开的方法)
public interface Openable {
}
