/*
 * A ScrollView that declares a listener type for reaching the bottom; the class itself adds
 * nothing beyond its constructor.
 */
package com.application.xeropan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
