/*
 * Handles touches on the cancel button of the back-press view. It dims the button while pressed
 * and, on release, dismisses the view through listener.adapter.chooseView, leaving the app
 * running.
 */
package com.dorrivan.integrate.adapter;

import android.view.MotionEvent;
import android.view.View;

final class LogoutCancelTouchListener implements View.OnTouchListener {
   final LogoutChooseListener listener;

   LogoutCancelTouchListener(LogoutChooseListener listener) {
      this.listener = listener;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         view.setAlpha(0.5F);
      } else if(event.getAction() == MotionEvent.ACTION_UP) {
         view.setAlpha(1.0F);
         this.listener.adapter.chooseView.dismiss();
      } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
         view.setAlpha(1.0F);
      }

      // Returning true consumes every event, so the ACTION_UP that triggers dismissal is delivered
      // to this listener after ACTION_DOWN.
      return true;
   }
}
