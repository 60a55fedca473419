/*
 * Abstract splash activity that shows each image in the assets' splash folder in turn, then calls
 * jumpMainActivity, which subclasses supply. onCreate loads the images, takes a screen wake lock
 * and starts at index 0; SplashAnimationListener advances the index after each animation ends. The
 * wake lock is released once, whichever of the end of the splash or onDestroy comes first, since
 * each path nulls it.
 */
package com.dorrivan.integrate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrivan.integrate.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

public abstract class SplashScreenActivity extends Activity {
	ImageView splashView;
	protected SplashScreenActivity instance;
	ArrayList<Bitmap> splashBitmaps;
	PowerManager.WakeLock wakeLock;

	@SuppressLint("Wakelock")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.instance = this;
		this.splashView = new ImageView(instance);

		setContentView(splashView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		this.splashBitmaps = new ArrayList<Bitmap>();
		try {
			// Images play in the order list returns; an unreadable image stops the loop, and the
			// images read before it still play.
			String[] pics = this.instance.getAssets().list("splash");
			Bitmap bm;
			for (int i = 0; i < pics.length; i++) {
				bm = BitmapFactory.decodeStream(this.instance.getAssets().open("splash/" + pics[i]));
				splashBitmaps.add(bm);
				LogUtil.e("闪屏 " + (i + 1) + " ==== " + pics[i]);
			}
		} catch (IOException e) {
			LogUtil.e("读取 config_intergrate.properties 错误");
		}

		if (this.wakeLock == null) {
			// 保持屏幕唤醒
			PowerManager pm = (PowerManager) this.instance.getSystemService(Context.POWER_SERVICE);
			// The lock is released when the splash finishes, either at once with no images or after
			// the last animation, or when the activity is destroyed before that.
			this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TAG");
			if (this.wakeLock != null) {
				this.wakeLock.acquire();
			}
		}
		playSplashAnimation(0);
	}

	@Override
	protected void onDestroy() {
		// Covers the activity closing before the last animation ends.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		super.onDestroy();
	}

	/**
	 * 播放闪屏
	 */
	final void playSplashAnimation(int index) {
		LogUtil.e("开始动画" + index);
		// 没有闪屏资源，直接进入主页面
		if (splashBitmaps.size() == 0) {
			if (wakeLock != null) {
				wakeLock.release();
				wakeLock = null;
			}
			jumpMainActivity();
		} else {
			// -- 制作动画（淡入，停顿，淡出）
			Animation aniFade = new AlphaAnimation(0.0f, 1f);
			aniFade.setInterpolator(new DecelerateInterpolator());
			aniFade.setDuration(500);
			Animation aniPause = new AlphaAnimation(1.0f, 0.0f);
			aniPause.setInterpolator(new AccelerateInterpolator());
			aniPause.setStartOffset(1500);
			aniPause.setDuration(500);
			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(aniFade);
			animationSet.addAnimation(aniPause);

			splashView.setImageBitmap(splashBitmaps.get(index));
			splashView.setAnimation(animationSet);
			// The index passed here tells the listener which image just finished.
			animationSet.setAnimationListener(new SplashAnimationListener(this, index));
		}
	}

	/**
	 * 跳转入主界面
	 */
	protected abstract void jumpMainActivity();
}
