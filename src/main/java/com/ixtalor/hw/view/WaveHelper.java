/*
 * Animates a WaveView's waveShiftRatio from 0 to 1 over 1.5 seconds, linearly and forever, through
 * the view's getter and setter. Each value set redraws the waves a little further along.
 */
package com.ixtalor.hw.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs the endless wave motion of a WaveView between start() and cancel().
 */
public class WaveHelper {
    private WaveView waveView;
    private ObjectAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        // Any earlier animator is ended first, so repeated start() calls never leave two animators
        // driving the same view.
        cancel();
        animator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            // end() jumps the property to its final value 1, which draws the same waves as 0.
            animator.end();
            animator = null;
        }
    }
}
