/*
 * Forwards each frame update from a ValueAnimator to the held LevelListFragment's
 * onAnimatorUpdate, passing the animator itself along unchanged.
 */
package com.application.xeropan;

import android.animation.ValueAnimator;

public final class LevelListAnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
	private final LevelListFragment fragment;

	public LevelListAnimatorUpdateForwarder(LevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		this.fragment.onAnimatorUpdate(animator);
	}
}
