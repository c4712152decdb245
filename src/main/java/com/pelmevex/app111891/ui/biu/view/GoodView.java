/*
 * Shows a floating "+1" popup. The constructor builds a popup that cannot be touched or focused,
 * around one TextView. show measures that text and sizes the window to hold the text plus the rise
 * distance. It then places the popup centered above the anchor and runs a combined move-and-fade
 * animation whose end callback dismisses the popup.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞后在控件上方飘起并淡出的 "+1"。
 */
public class GoodView extends PopupWindow implements IGoodView {

    private TextView mTextView;

    public GoodView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setText("+1");
        mTextView.setTextSize(TEXT_SIZE);
        // TEXT_COLOR is used as a color resource id and resolved through the context's resources.
        mTextView.setTextColor(context.getResources().getColor(TEXT_COLOR));
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setContentView(mTextView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
    }

    /**
     * 在 anchor 正上方显示，DURATION 毫秒内上升 DISTANCE 并淡出，然后关闭。
     */
    public void show(View anchor) {
        // Without a window token the anchor is not attached to a window, and a popup cannot be
        // shown against it, so nothing is shown.
        if (anchor.getWindowToken() == null) {
            return;
        }
        // Measured with no limits, so the popup fits the text's natural size.
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mTextView.getMeasuredWidth();
        // The extra DISTANCE of height gives the text room to rise inside the window.
        int height = mTextView.getMeasuredHeight() + DISTANCE;
        setWidth(width);
        setHeight(height);
        // The x offset centers the popup on the anchor, and the y offset moves it from below the
        // anchor to just above it. Example: for a 40x40 anchor and a 20x60 popup the offsets are
        // (10, -100).
        showAsDropDown(anchor, (anchor.getWidth() - width) / 2, -anchor.getHeight() - height);

        // true makes the translate and alpha animations share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new TranslateAnimation(0, 0, -FROM_Y_DELTA, -TO_Y_DELTA));
        animationSet.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        animationSet.setDuration(DURATION);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissed after the frame, not inside the animation callback.
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTextView.startAnimation(animationSet);
    }
}
