/*
 * Adapts AnimationHelper's end-of-animation callback to the activity, calling onAnimationFinished
 * on the held ContentActivity each time an animation reports that it has ended.
 */
package com.application.xeropan;

import com.application.xeropan.utils.AnimationHelper;

public final class ContentActivityAnimationEndForwarder implements AnimationHelper.OnAnimationEndListener {
    private final ContentActivity activity;

    public ContentActivityAnimationEndForwarder(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd() {
        this.activity.onAnimationFinished();
    }
}
