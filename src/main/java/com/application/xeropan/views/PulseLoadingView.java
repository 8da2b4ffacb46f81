package com.application.xeropan.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pulsing full-screen loading shape; hiding it tells its DoneCallback when it is gone.
 */
public class PulseLoadingView extends View {

    public interface DoneCallback {
        void onDone();
    }

    public PulseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view, growing to valueTo times its size over duration milliseconds. */
    public void start(int duration, float valueTo) {
        setVisibility(VISIBLE);
        animate().scaleX(valueTo).scaleY(valueTo).setDuration(duration);
    }

    public void hide(final DoneCallback callback, boolean withAnimation) {
        if (!withAnimation || getVisibility() != VISIBLE) {
            setVisibility(GONE);
            callback.onDone();
            return;
        }
        animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                setAlpha(1f);
                callback.onDone();
            }
        });
    }
}
