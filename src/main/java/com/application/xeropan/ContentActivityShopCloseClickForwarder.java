package com.application.xeropan;

import android.view.View;

/**
 * Routes clicks to handleFourthClick; the clicked view is passed along unchanged.
 */
public final class ContentActivityFourthClickForwarder implements View.OnClickListener {
    private final ContentActivity activity;

    public ContentActivityFourthClickForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleFourthClick(v);
    }
}
