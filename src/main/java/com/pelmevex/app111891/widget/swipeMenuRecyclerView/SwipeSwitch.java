package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

//支持侧滑的抽象
public interface SwipeSwitch extends Openable, Closeable {
}
