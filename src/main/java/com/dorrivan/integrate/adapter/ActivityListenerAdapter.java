/*
 * Gives every activity lifecycle callback an empty body, so subclasses override only what they
 * need, except for back-press and destroy handling. A back press builds and shows a one-item
 * confirmation view whose listener reaches back into this adapter. onDestroy dismisses that view
 * if a back press ever created one.
 */
package com.dorrivan.integrate.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.callback.IActivityListener;
import com.dorrivan.integrate.choose.ChooseView;

public abstract class ActivityListenerAdapter implements IActivityListener {

    /**
     * Holds the most recently created back-press view. The logout touch listeners reach it through
     * LogoutChooseListener.adapter to dismiss it. It stays null until onBackPressed first runs.
     */
    ChooseView chooseView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onBackPressed() {
        // Each back press creates a new view and replaces this field, so onDestroy and the touch
        // listeners dismiss only the latest one.
        chooseView = ChooseView.create(SDKDYB.getInstance().getContext());
        chooseView.setChooseListener(new LogoutChooseListener(this));
        // Item clicks are turned off; the confirm and cancel buttons act through the touch
        // listeners attached in LogoutChooseListener.onModifyItem.
        chooseView.setItemClickEnable(false);
        chooseView.show();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // The guard is needed because the view exists only after a back press.
        if (this.chooseView != null) this.chooseView.dismiss();

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
