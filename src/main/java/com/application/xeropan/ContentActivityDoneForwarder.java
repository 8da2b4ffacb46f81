/*
 * Bridges PulseLoadingView's done callback to the activity: when the loading view signals
 * completion, onPulseLoadingDone runs on the held ContentActivity.
 */
package com.application.xeropan;

import com.application.xeropan.views.PulseLoadingView;

public final class ContentActivityDoneForwarder implements PulseLoadingView.DoneCallback {
    private final ContentActivity activity;

    public ContentActivityDoneForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        this.activity.onPulseLoadingDone();
    }
}
