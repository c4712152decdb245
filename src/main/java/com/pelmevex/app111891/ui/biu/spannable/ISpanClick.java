package com.pelmevex.app111891.ui.biu.spannable;

/**
 * Callback for a click on a span inside text.
 */
public interface ISpanClick {
    /**
     * CLICK 事件
     *
     * @param position
     */
    public void onClick(int position);
}
