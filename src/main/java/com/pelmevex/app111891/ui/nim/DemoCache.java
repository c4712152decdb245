package com.pelmevex.app111891.ui.nim;

/**
 * 云信登录期间的缓存；退出登录时清理。
 * 本应用不往这里存任何东西（当前账号由 AppApplication.setNimBean 保存），所以 clear 没有要清的内容。
 */
public class DemoCache {

    /**
     * It has no effect and may be called any number of times.
     */
    public static void clear() {
    }
}
