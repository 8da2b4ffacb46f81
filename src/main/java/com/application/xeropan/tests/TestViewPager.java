package com.application.xeropan.tests;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The lesson's pages; the user moves on with each page's Next.
 */
public class TestViewPager extends ViewPager {

    public TestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
