// Stand-in for the unserved SwipyRefreshLayoutDirection: the side a refresh was pulled from (only pulling down from the top is used).
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    /**
     * Only TOP here; the library also has BOTTOM and BOTH.
     */
    TOP
}
