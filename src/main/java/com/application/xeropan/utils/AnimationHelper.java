package com.application.xeropan.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.widget.ProgressBar;

/**
 * Animations whose end the caller is told of.
 */
public class AnimationHelper {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /** Moves the bar to progress and tells the listener when it is there. */
    public static void animateProgress(ProgressBar bar, int progress, final OnAnimationEndListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", progress).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }
}
