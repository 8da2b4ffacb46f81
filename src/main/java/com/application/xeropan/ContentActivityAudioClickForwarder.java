package com.application.xeropan;

import android.view.View;

/**
 * Routes clicks to handleAudioClick, so one activity can own several distinct listeners.
 */
public final class ContentActivityAudioClickForwarder implements View.OnClickListener {
    private final ContentActivity activity;

    public ContentActivityAudioClickForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleAudioClick(v);
    }
}
