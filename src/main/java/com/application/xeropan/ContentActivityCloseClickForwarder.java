package com.application.xeropan;

import android.view.View;

/**
 * Second click listener for the activity; routes clicks to handleAltClick, not handleClick.
 */
public final class ContentActivityAltClickForwarder implements View.OnClickListener {
    private final ContentActivity activity;

    public ContentActivityAltClickForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleAltClick(v);
    }
}
