/*
 * Small fluent wrapper around PulseAnimator. with stores the animator and duration stores the
 * length. playOn builds that animator's set for the target, applies the duration and starts it.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 用法：AnimHelper.with(new PulseAnimator()).duration(1000).playOn(view)
 */
public class AnimHelper {

    private PulseAnimator animator;
    /**
     * Stays 0 unless duration() is called, and playOn passes it on as is.
     */
    private long duration;

    private AnimHelper(PulseAnimator animator) {
        this.animator = animator;
    }

    public static AnimHelper with(PulseAnimator animator) {
        return new AnimHelper(animator);
    }

    public AnimHelper duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void playOn(View target) {
        AnimatorSet animatorSet = animator.getAnimator(target);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
