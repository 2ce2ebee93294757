package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.liveroom.ui.LiveRoomActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatFragment$8 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final LiveRoomChatFragment this$0;

   static {
      ajc$preClinit();
   }

   LiveRoomChatFragment$8(LiveRoomChatFragment fragment) {
      this.this$0 = fragment;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatFragment$8.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatFragment$8", "android.view.View", "v", "", "void"), 376);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         try {
            // Cached on first click. The cast throws ClassCastException if mActivity is not a
            // LiveRoomActivity.
            if(this.this$0.instance == null) {
               this.this$0.instance = (LiveRoomActivity)this.this$0.mActivity;
            }

            if(this.this$0.mRoomInfo != null) {
               // Skipped while the bottom sheet is already showing, so repeated taps never open a
               // second sheet.
               if(this.this$0.bottomSheetDialog == null || !this.this$0.bottomSheetDialog.isShowing()) {
                  // Disabled before the fetch, so further taps are ignored until it is enabled
                  // again.
                  this.this$0.rl_shopping.setEnabled(false);
                  this.this$0.getRecommendProducts(true);
               }
            }
         } finally {
            // Runs in finally, so the click reaches the aspect even when the body throws.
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
