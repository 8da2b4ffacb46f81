/*
 * Routes each click on a registered view to onSettingsClick on the held SettingsActivity, passing
 * along the clicked view.
 */
package com.application.xeropan;

import android.view.View;

public final class SettingsClickForwarder implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsClickForwarder(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onSettingsClick(v);
    }
}
