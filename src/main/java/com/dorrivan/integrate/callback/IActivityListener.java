/*
 * Callback contract that mirrors Activity lifecycle and event methods, from onCreate through
 * onDestroy plus onActivityResult and onBackPressed, each taking the same arguments the activity
 * receives.
 */
package com.dorrivan.integrate.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityListener
{
	public void onCreate(Bundle savedInstanceState);

	public void onConfigurationChanged(Configuration newConfig);

	public void onRestart();

	public void onNewIntent(Intent intent);

	public void onStart();

	public void onResume();

	public void onPause();

	public void onSaveInstanceState(Bundle outState);

	public void onStop();

	public void onDestroy();

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onBackPressed();
}
