/*
 * A RelativeLayout that clips the drawing of its children to a rounded rectangle covering its own
 * bounds. It redraws after the radius changes, and a radius of 0, the default, gives an ordinary
 * rectangle.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角布局: 子 View 按 setRoundLayoutRadius 设置的圆角裁剪。
 */
public class RoundLayout extends RelativeLayout {
    private float mRadius;
    private final Path mPath = new Path();

    public RoundLayout(Context context) {
        super(context);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundLayoutRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so it follows size changes without needing an
        // onSizeChanged hook.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        // Saving and restoring the canvas limits the clip to the children drawn between these
        // calls.
        canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
