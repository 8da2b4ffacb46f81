/*
 * Sends each click on a view it is registered with to onRoutineClick on the held
 * DailyRoutineActivity, together with the clicked view.
 */
package com.application.xeropan;

import android.view.View;

public final class DailyRoutineClickForwarder implements View.OnClickListener {
    private final DailyRoutineActivity activity;

    public DailyRoutineClickForwarder(DailyRoutineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onRoutineClick(v);
    }
}
