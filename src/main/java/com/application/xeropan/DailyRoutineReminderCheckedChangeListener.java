/*
 * Stateless checked-change listener shared as a single instance; each toggle is forwarded, with
 * its button and new state, to the static DailyRoutineActivity.onReminderCheckedChanged, so no
 * activity reference is held.
 */
package com.application.xeropan;

import android.widget.CompoundButton;

public final class DailyRoutineReminderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public static final DailyRoutineReminderCheckedChangeListener instance = new DailyRoutineReminderCheckedChangeListener();

	private DailyRoutineReminderCheckedChangeListener() {
		super();
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		DailyRoutineActivity.onReminderCheckedChanged(buttonView, isChecked);
	}
}
