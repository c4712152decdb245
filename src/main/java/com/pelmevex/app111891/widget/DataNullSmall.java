/*
 * Variant of DataNullView that pins its text to the top with 40dp of top padding and a 14sp title,
 * for empty lists placed low on a page.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 小号空数据提示: 文字靠上显示, 用在页面下半部分的列表里。
 */
public class DataNullSmall extends DataNullView {

    public DataNullSmall(Context context) {
        this(context, null);
    }

    public DataNullSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // 40dp converted to pixels by screen density, e.g. 40 × 2.0 = 80 px; the cast drops any
        // fraction.
        setPadding(0, (int) (40 * getResources().getDisplayMetrics().density), 0, 0);
        tv_title.setTextSize(14);
    }
}
