/*
 * Opens the chat input dialog of the owning LiveRoomChatFragment on click and reports every click
 * to the ViewOnClickListenerAspectj aspect. The class's static initializer builds a descriptor of
 * onClick once. Each click pairs that descriptor with this listener and the clicked view, runs the
 * fragment call, and then passes the result to the aspect.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatInputClickListener implements View.OnClickListener {
   /**
    * Null until the static initializer calls ajc$preClinit, so it is set before any instance can
    * receive a click.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final LiveRoomChatFragment fragment;

   static {
      ajc$preClinit();
   }

   LiveRoomChatInputClickListener(LiveRoomChatFragment fragment) {
      this.fragment = fragment;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatInputClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatInputClickListener", "android.view.View", "v", "", "void"), 397);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         try {
            this.fragment.showInputMsgDialog();
         } finally {
            // Because this is in finally, the click is reported even when showInputMsgDialog
            // throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
         }
      } catch (Throwable undeclared$) {
         // Any throwable, checked or not, leaves onClick unwrapped through rethrow$.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked throwable escape undeclared; the RuntimeException
      // return type only lets callers write throw.
      throw (T)thrown;
   }
}
