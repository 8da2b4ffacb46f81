/*
 * Passes the morning switch's checked changes, with the switch and its new state, to the activity
 * it was built with.
 */
package com.application.xeropan;

import android.widget.CompoundButton;

/**
 * Forwards toggles to onMorningRoutineCheckedChanged; a separate forwarder targets
 * onEveningRoutineCheckedChanged.
 */
public final class DailyRoutineMorningCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    /**
     * Held as long as the switch keeps this listener, so the switch keeps the activity reachable.
     */
    private final DailyRoutineActivity activity;

    public DailyRoutineMorningCheckedChangeForwarder(DailyRoutineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.onMorningRoutineCheckedChanged(buttonView, isChecked);
    }
}
