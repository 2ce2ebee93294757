/*
 * Closes SelfNumberActivity when its back control is clicked. It builds a join point for the click
 * first, then hands it to the click-tracking aspect after finish() returns or throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;

class SelfNumberBackClickListener implements View.OnClickListener {
   /**
    * Filled by the static initializer, which runs before any instance exists.
    */
   private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
   final SelfNumberActivity activity;

   static {
      ajc$preClinit();
   }

   SelfNumberBackClickListener(SelfNumberActivity activity) {
      this.activity = activity;
   }

   // 注册点击埋点的切入点
   private static void ajc$preClinit() {
      org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SelfNumberActivity.java", SelfNumberBackClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelfNumberBackClickListener", "android.view.View", "v", "", "void"), 69);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);

         try {
            this.activity.finish();
         } finally {
            // Sits in finally so the click is reported even when finish throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
         }
      } catch (Throwable thrown) {
         // sneakyThrow rethrows the caught throwable as it is, without wrapping it.
         throw sneakyThrow(thrown);
      }

   }

   // 不经声明直接抛出任意异常
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
