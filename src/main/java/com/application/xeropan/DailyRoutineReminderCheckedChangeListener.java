package com.application.xeropan;

import android.widget.CompoundButton;

public final class DailyRoutineCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Stateless, so a single shared instance is reused; the constructor is private to keep it
	 * single.
	 */
	public static final DailyRoutineCheckedChangeListener instance = new DailyRoutineCheckedChangeListener();

	private DailyRoutineCheckedChangeListener() {
		super();
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		DailyRoutineActivity.access$1700(buttonView, isChecked);
	}
}
