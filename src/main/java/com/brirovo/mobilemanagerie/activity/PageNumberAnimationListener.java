/*
 * Chains the page-number animations for FolderStyleActivity. The captured position is zero-based
 * and is shown one-based, so page index 2 displays "3".
 */
package com.brirovo.mobilemanagerie.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brirovo.mobilemanagerie.R;

/**
 * 页码缩放动画结束后显示新的页码
 */
class PageNumberAnimationListener implements Animation.AnimationListener{
	
	final FolderStyleActivity activity;
	private final int position;

	/**
	 * @param  activity
	 * @param position
	 */
	PageNumberAnimationListener(FolderStyleActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// The text changes between the two animations, after scale-in has finished.
		activity.pageNumberView.setText(String.valueOf(position + 1));
        activity.pageNumberView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_out));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
