package com.application.xeropan;

import android.widget.CompoundButton;

/**
 * Same shape as DailyRoutineCheckedChangeForwarder but routes to onSecondRoutineCheckedChanged,
 * passing button and state.
 */
public final class DailyRoutineSecondCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    private final DailyRoutineActivity activity;

    public DailyRoutineSecondCheckedChangeForwarder(DailyRoutineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.onSecondRoutineCheckedChanged(buttonView, isChecked);
    }
}
