// Stand-in for the unserved AutoLayout AutoUtils: scales a view's size from the 1080px-wide design to the screen width.
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {

    private static final int DESIGN_WIDTH = 1080;

    /** Scales positive layout width/height (design px) by screen width / 1080. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        if (lp.width > 0) {
            lp.width = lp.width * screenWidth / DESIGN_WIDTH;
        }
        if (lp.height > 0) {
            // Height scales by width here, not AutoLayout's design height.
            lp.height = lp.height * screenWidth / DESIGN_WIDTH;
        }
    }
}
