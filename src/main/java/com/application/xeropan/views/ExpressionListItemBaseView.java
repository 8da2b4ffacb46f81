package com.application.xeropan.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row type of the expression lists: headers and plain items.
 */
public class ExpressionListItemBaseView extends LinearLayout {

    public ExpressionListItemBaseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Fades the row in when fadeAnim is set.
     */
    protected void fadeIn(boolean fadeAnim) {
        if (fadeAnim) {
            setAlpha(0f);
            animate().alpha(1f);
        }
    }
}
