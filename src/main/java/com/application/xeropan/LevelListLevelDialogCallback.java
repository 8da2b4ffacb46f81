/*
 * Dialog callback bound to one index at construction; when the checkbox dialog's next step fires,
 * the fragment's onLevelDialogNext receives that index together with the checked items.
 */
package com.application.xeropan;

import com.application.xeropan.utils.UXDialogManager;

import java.util.List;

public final class LevelListLevelDialogCallback implements UXDialogManager.DialogWithCheckBoxHandler.DialogNextCallback {
	private final LevelListFragment fragment;
	private final int index;

	public LevelListLevelDialogCallback(LevelListFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void onNext(List checkedItems) {
		this.fragment.onLevelDialogNext(this.index, checkedItems);
	}
}
