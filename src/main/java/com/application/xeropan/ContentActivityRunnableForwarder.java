/*
 * Wraps the activity's runScheduledTask as a Runnable, so it can be posted or scheduled wherever a
 * Runnable is expected.
 */
package com.application.xeropan;

public final class ContentActivityRunnableForwarder implements Runnable {
    private final ContentActivity activity;

    public ContentActivityRunnableForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runScheduledTask();
    }
}
