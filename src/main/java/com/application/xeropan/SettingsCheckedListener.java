/*
 * Forwards every checked-state change of a compound button to the owning SettingsActivity's
 * onSettingCheckedChanged, passing the button itself along so the one handler can tell buttons
 * apart.
 */
package com.application.xeropan;

import android.widget.CompoundButton;

public final class SettingsCheckedListener
    implements CompoundButton.OnCheckedChangeListener
{

    private final SettingsActivity settingsActivity;

    public SettingsCheckedListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settingsActivity.onSettingCheckedChanged(compoundButton, isChecked);
    }

}
