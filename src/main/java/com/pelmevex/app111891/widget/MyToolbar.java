/*
 * A Toolbar subclass with no added behaviour. Both constructors pass through for code and XML
 * creation.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * 钱包页面的工具栏。
 */
public class MyToolbar extends Toolbar {

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
