package com.application.xeropan;

import android.view.View;

/**
 * Routes clicks to handleShopCloseClick; the clicked view is passed along unchanged.
 */
public final class ContentActivityShopCloseClickForwarder implements View.OnClickListener {
    private final ContentActivity activity;

    public ContentActivityShopCloseClickForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleShopCloseClick(v);
    }
}
