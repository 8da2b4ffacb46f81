/*
 * Routes each click on a registered view to onViewClicked on the held LevelListFragment, passing
 * the view along.
 */
package com.application.xeropan;

import android.view.View;

public final class LevelListClickForwarder implements View.OnClickListener {
	private final LevelListFragment fragment;

	public LevelListClickForwarder(LevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.onViewClicked(view);
	}
}
