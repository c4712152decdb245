/*
 * Wraps an item-touch helper around a DefaultItemTouchHelpCallback built from the given listener,
 * and lets callers turn dragging and swiping on or off by forwarding each switch to that callback.
 */
package com.pelmevex.app111891.ui.bbs.itemtouch;

import android.support.v7.widget.helper.MItemTouchHelper;

public class DefaultItemTouchHelper extends MItemTouchHelper {

    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(
            DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        // The cast holds because the callback passed to super just above is a
        // DefaultItemTouchHelpCallback, so the field and the helper share one callback instance.
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }

    public void setDragEnable(boolean dragEnable) {
        itemTouchHelpCallback.setDragEnable(dragEnable);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        itemTouchHelpCallback.setSwipeEnable(swipeEnable);
    }
}
