package com.application.xeropan;

import android.widget.CompoundButton;

/**
 * Forwards toggles to onRoutineCheckedChanged; a separate forwarder targets
 * onSecondRoutineCheckedChanged.
 */
public final class DailyRoutineCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    private final DailyRoutineActivity activity;

    public DailyRoutineCheckedChangeForwarder(DailyRoutineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.onRoutineCheckedChanged(buttonView, isChecked);
    }
}
