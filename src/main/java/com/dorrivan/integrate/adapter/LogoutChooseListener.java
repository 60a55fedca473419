/*
 * Supplies the content of the back-press view shown by ActivityListenerAdapter: a single item
 * built from a layout given by name. Its texts and button backgrounds are filled from resources
 * that are looked up by name. The confirm and cancel buttons are wired to touch listeners that
 * hold this object, so they can reach adapter.chooseView to dismiss it.
 */
package com.dorrivan.integrate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.integrate.choose.ChooseListener;
import com.dorrivan.integrate.util.ResourceUtil;

final class LogoutChooseListener implements ChooseListener {
   /**
    * This is the owning adapter, whose chooseView field the touch listeners dismiss. onBackPressed
    * assigns that field before calling show, so it is set before any touch can arrive.
    */
   final ActivityListenerAdapter adapter;

   LogoutChooseListener(ActivityListenerAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * Names the layout used for the single item.
    */
   public final String onCreateItem(Context context) {
      return "pack_view";
   }

   public final int onItemCount() {
      return 1;
   }

   /**
    * Finds the six views by resource name, applies button backgrounds and strings, then attaches
    * the confirm and cancel touch listeners.
    */
   public final void onModifyItem(Context context, View view, int position) {
      LinearLayout logoutConfirm = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "logout_back_config"));
      LinearLayout logoutCancel = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));
      TextView confirmTips = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
      TextView cancelTips = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
      TextView contentText = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_txt"));
      TextView titleText = (TextView) view.findViewById(ResourceUtil.getId(context, "logout_title"));
      logoutConfirm.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
      confirmTips.setText(ResourceUtil.getStringId(context, "back_config"));
      logoutCancel.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
      cancelTips.setText(ResourceUtil.getStringId(context, "back_cancel"));
      contentText.setText(ResourceUtil.getStringId(context, "back_content"));
      titleText.setText(ResourceUtil.getStringId(context, "back_title"));
      logoutConfirm.setOnTouchListener(new LogoutConfirmTouchListener(this));
      logoutCancel.setOnTouchListener(new LogoutCancelTouchListener(this));
   }

   /**
    * Left empty because onBackPressed turns item clicks off; the buttons act on touch instead.
    */
   public final void onItemClick(Context context, int position) {
   }
}
