/*
 * Animation listener that chains splash images: when the animation for one index ends it starts
 * the next, and after the last it frees the images and wake lock, hides the view and jumps to the
 * main screen.
 */
package com.dorrivan.integrate;

import android.view.View;
import android.view.animation.Animation;

import com.dorrivan.integrate.util.LogUtil;

/**
 * 动画监听
 */
final class SplashAnimationListener implements Animation.AnimationListener {
	final SplashScreenActivity activity;
	private final int index;

	SplashAnimationListener(SplashScreenActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		LogUtil.e("完成动画" + index);
		// With three images, only index 2 ends the splash.
		if (index == activity.splashBitmaps.size() - 1) {
			activity.splashBitmaps.clear();
			if (activity.wakeLock != null) {
				activity.wakeLock.release();
				activity.wakeLock = null;
			}
			activity.splashView.setVisibility(View.INVISIBLE);
			activity.jumpMainActivity();
		} else {
			activity.playSplashAnimation(index + 1);
		}
	}
}
