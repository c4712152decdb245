// Stand-in for the unserved AutoLayout AutoLayoutHelper: the stand-in layouts read no design-size attributes, so there is nothing to adjust.
package com.zhy.autolayout.utils;

import android.view.ViewGroup;

public class AutoLayoutHelper {

    public AutoLayoutHelper(ViewGroup host) {
    }

    /** Called before each measure; children built in code already carry screen-scaled sizes, so nothing changes here. */
    public void adjustChildren() {
    }
}
