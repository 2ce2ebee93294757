/*
 * Starts loading recommended products for the owning LiveRoomChatFragment when the shopping view
 * is clicked, and reports every click to the analytics aspect. The fragment fields instance,
 * mRoomInfo, bottomSheetDialog and rl_shopping are read and written directly. The join-point
 * handling matches the chat input listener: a descriptor is built once at class load, wrapped per
 * click, and handed to the aspect in finally.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.liveroom.ui.LiveRoomActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatShoppingClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final LiveRoomChatFragment fragment;

   static {
      ajc$preClinit();
   }

   LiveRoomChatShoppingClickListener(LiveRoomChatFragment fragment) {
      this.fragment = fragment;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatShoppingClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatShoppingClickListener", "android.view.View", "v", "", "void"), 376);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         try {
            // The hosting activity is cast to LiveRoomActivity only on the first click; if
            // mActivity is another type, the cast throws and the exception propagates.
            if(this.fragment.instance == null) {
               this.fragment.instance = (LiveRoomActivity)this.fragment.mActivity;
            }

            // Until mRoomInfo is set, a click does nothing except the analytics report.
            if(this.fragment.mRoomInfo != null) {
               // No request is started while the bottom sheet exists and is showing.
               if(this.fragment.bottomSheetDialog == null || !this.fragment.bottomSheetDialog.isShowing()) {
                  // Disabling rl_shopping before the request makes further taps on it do nothing;
                  // this listener never re-enables it.
                  this.fragment.rl_shopping.setEnabled(false);
                  // The true argument is passed unchanged to getRecommendProducts.
                  this.fragment.getRecommendProducts(true);
               }
            }
         } finally {
            // Reported in finally, so a throwing request still records the click.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
