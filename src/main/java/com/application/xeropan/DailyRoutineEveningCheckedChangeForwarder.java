/*
 * Passes the evening switch's checked changes, with the switch and its new state, to the activity
 * it was built with.
 */
package com.application.xeropan;

import android.widget.CompoundButton;

/**
 * Same shape as DailyRoutineMorningCheckedChangeForwarder but routes to
 * onEveningRoutineCheckedChanged, passing button and state.
 */
public final class DailyRoutineEveningCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    /**
     * Held as long as the switch keeps this listener, so the switch keeps the activity reachable.
     */
    private final DailyRoutineActivity activity;

    public DailyRoutineEveningCheckedChangeForwarder(DailyRoutineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.onEveningRoutineCheckedChanged(buttonView, isChecked);
    }
}
