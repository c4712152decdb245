/*
 * Callback with two actions, collect and delete, that a share panel calls on its host page.
 */
package com.pelmevex.app111891.utils;

/**
 * 分享面板中"收藏"、"删除"两项的回调, 由打开分享面板的页面实现
 */
public interface ShareCallBack_Son {
    void collect();

    void delete();
}
