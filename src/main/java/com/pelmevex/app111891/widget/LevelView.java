/*
 * A small label drawn in code: 10sp white single-line text, centered on an orange rounded
 * background, with the text set through setData.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 用户组/等级标签: 圆角底色上的小号文字。
 */
public class LevelView extends TextView {

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding and corner radius are given in dp and converted with the screen density. For
        // example, at density 3 the padding is 15 px across and 3 px down, and the corner radius
        // is 24 px.
        float density = getResources().getDisplayMetrics().density;
        setTextSize(10);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (5 * density), (int) (1 * density), (int) (5 * density), (int) (1 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF5A623);
        bg.setCornerRadius(8 * density);
        setBackgroundDrawable(bg);
    }

    public void setData(String usergroup) {
        setText(usergroup);
    }
}
