package com.application.xeropan;

import android.view.View;

/**
 * The title bar's close button; routes clicks to handleCloseClick, not handleClick.
 */
public final class ContentActivityCloseClickForwarder implements View.OnClickListener {
    private final ContentActivity activity;

    public ContentActivityCloseClickForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleCloseClick(v);
    }
}
