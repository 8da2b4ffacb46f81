package com.application.xeropan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while the lesson's data is on its way.
 */
public class LoadingIconView extends ProgressBar {

    public LoadingIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
