package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatFragment$9 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final LiveRoomChatFragment this$0;

   static {
      ajc$preClinit();
   }

   LiveRoomChatFragment$9(LiveRoomChatFragment fragment) {
      this.this$0 = fragment;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatFragment$9.class);
      // The static part is built once, when the class loads, and reused for every click.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatFragment$9", "android.view.View", "v", "", "void"), 397);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         try {
            this.this$0.showInputMsgDialog();
         } finally {
            // Runs in finally, so the click reaches the aspect even if showInputMsgDialog throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
         }
      } catch (Throwable undeclared$) {
         // Rethrows the original throwable unwrapped, checked ones included.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
