package com.application.xeropan;

import com.application.xeropan.utils.UXDialogManager;

import java.util.List;

/**
 * Unlike LevelListLevelDialogCallback, carries no index; only the checked items reach onDialogNext.
 */
public final class LevelListDialogCallback implements UXDialogManager.DialogWithCheckBoxHandler.DialogNextCallback {
	private final LevelListFragment fragment;

	public LevelListDialogCallback(LevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onNext(List checkedItems) {
		this.fragment.onDialogNext(checkedItems);
	}
}
