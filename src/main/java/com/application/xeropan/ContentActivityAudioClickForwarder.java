package com.application.xeropan;

import android.view.View;

/**
 * Routes clicks to handleThirdClick, so one activity can own several distinct listeners.
 */
public final class ContentActivityThirdClickForwarder implements View.OnClickListener {
    private final ContentActivity activity;

    public ContentActivityThirdClickForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleThirdClick(v);
    }
}
