/*
 * Receives the host activity's lifecycle events once SimulateSDK registers it with SDKDYB. It
 * shows a short toast for activity results and back presses so a tester can see they reached the
 * channel side. onCreate does nothing, and the other hooks only call the adapter's version.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;

final class SimulateActivityListener extends ActivityListenerAdapter {
	private final SimulateSDK sdk;
	/**
	 * Used only as the context for the toasts.
	 */
	private final Activity activity;

	SimulateActivityListener(final SimulateSDK sdk,Activity activity) {
		super();
		this.sdk = sdk;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Toast.makeText(activity, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT)
		.show();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
	}

	@Override
	public final void onResume() {
		super.onResume();
		
	}

	@Override
	public final void onPause() {
		super.onPause();
		
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		Toast.makeText(activity, "渠道端检测到了onBackPressed执行！", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
	
	

}
