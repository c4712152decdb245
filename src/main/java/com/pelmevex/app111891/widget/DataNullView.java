/*
 * Vertical empty-state view built in code, with a grey 16sp title and a lighter 13sp subtitle.
 * setData fills both and hides the subtitle row when it has no text.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空数据提示: 居中的标题和副标题(副标题为空时隐藏)。
 */
public class DataNullView extends LinearLayout {
    /**
     * Protected so subclasses such as DataNullSmall can restyle the text views after this
     * constructor has run.
     */
    protected TextView tv_title;
    protected TextView tv_sub;

    public DataNullView(Context context) {
        this(context, null);
    }

    public DataNullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tv_title = new TextView(context);
        tv_title.setTextSize(16);
        tv_title.setTextColor(0xFF666666);
        addView(tv_title);
        tv_sub = new TextView(context);
        tv_sub.setTextSize(13);
        tv_sub.setTextColor(0xFF999999);
        // 8dp gap above the subtitle, converted to pixels by density; it disappears along with the
        // subtitle when that is GONE.
        tv_sub.setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
        addView(tv_sub);
    }

    public void setData(String title, String sub) {
        tv_title.setText(title);
        tv_sub.setText(sub);
        // A null or empty subtitle is hidden, so the title sits alone at the center.
        tv_sub.setVisibility(TextUtils.isEmpty(sub) ? GONE : VISIBLE);
    }
}
