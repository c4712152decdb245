/*
 * Builds, without starting it, an AnimatorSet that scales the target from 1 to 1.1 and back on
 * both axes together; the caller sets the duration and starts it.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 心跳动画：放大到 1.1 倍再回到原大小。
 */
public class PulseAnimator {

    public AnimatorSet getAnimator(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1));
        return animatorSet;
    }
}
