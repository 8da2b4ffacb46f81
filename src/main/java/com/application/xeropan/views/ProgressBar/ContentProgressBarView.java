/*
 * A horizontal progress bar that animates to a given step and reports when it gets there.
 */
package com.application.xeropan.views.ProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.application.xeropan.utils.AnimationHelper;

/**
 * The lesson's progress: one step a page.
 */
public class ContentProgressBarView extends ProgressBar {

    public ContentProgressBarView(Context context, AttributeSet attrs) {
        // Passing the platform's horizontal style as the default style makes this a bar rather
        // than a spinner.
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }

    public void moveTo(int step, AnimationHelper.OnAnimationEndListener listener) {
        // step becomes the bar's progress value, which ProgressBar clamps to its max; the listener
        // runs when the 300 ms animation ends.
        AnimationHelper.animateProgress(this, step, listener);
    }
}
