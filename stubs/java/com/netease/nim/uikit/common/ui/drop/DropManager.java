// Stand-in for the unserved NetEase IM UIKit DropManager (unread-badge drag): nothing to destroy.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {

    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
