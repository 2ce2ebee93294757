/*
 * Opens a banner's link when its view is clicked, and hands each click to a click-tracking AspectJ
 * aspect. A static join-point description is built once per class; each click wraps it with this
 * listener and the view, runs the body, then reports the click.
 */
package com.valnoza.ui.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BannerInfoBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProductDetailBannerClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final BannerInfoBean bannerInfo;
   final BannerHolder holder;

   static {
      // The static part must exist before any onClick, because each click builds its join point
      // from it.
      createJoinPoints();
   }

   ProductDetailBannerClickListener(BannerHolder holder, BannerInfoBean bannerInfo) {
      this.holder = holder;
      this.bannerInfo = bannerInfo;
   }

   private static void createJoinPoints() {
      Factory factory = new Factory("ProductDetailBannerHolder.java", ProductDetailBannerClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.holder.ProductDetailBannerClickListener", "android.view.View", "v", "", "void"), 36);
   }

   @Override
   public void onClick(View view) {
      try {
         // The join point ties this listener and the clicked view to the shared static part for
         // the aspect.
         JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);

         try {
            NoticeHelper.openUrl(this.holder.activity, this.bannerInfo.link);
         } finally {
            // Runs in finally, so the click is reported even when opening the URL throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
         }
      } catch (Throwable throwable) {
         // The throwable is rethrown unchanged through rethrow, whose generic cast lets checked
         // exceptions pass without being declared or wrapped.
         throw rethrow(throwable);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
