/*
 * Routes each click on a view it is attached to into the held ContentActivity's handleClick,
 * passing the clicked view along unchanged.
 */
package com.application.xeropan;

import android.view.View;

public final class ContentActivityClickForwarder implements View.OnClickListener {
    private final ContentActivity activity;

    public ContentActivityClickForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleClick(v);
    }
}
