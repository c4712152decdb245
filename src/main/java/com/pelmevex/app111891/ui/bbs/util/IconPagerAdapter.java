package com.pelmevex.app111891.ui.bbs.util;

/**
 * Supplies an icon resource per page position; getCount bounds the valid positions.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code position}
     */
    int getIconResId(int position);

    int getCount();
}
