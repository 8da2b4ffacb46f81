/*
 * Forwards each checked-state change of a compound button to onSettingCheckedChanged on the held
 * SettingsActivity, passing the button and its new state, so one handler can tell switches apart
 * by button.
 */
package com.application.xeropan;

import android.widget.CompoundButton;

public final class SettingsCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    private final SettingsActivity activity;

    public SettingsCheckedChangeForwarder(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.onSettingCheckedChanged(buttonView, isChecked);
    }
}
