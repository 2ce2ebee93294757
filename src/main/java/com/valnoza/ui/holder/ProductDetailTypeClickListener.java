/*
 * Opens a product type's URL when its row is tapped, records a category-click report, and reports
 * the click to a click-tracking AspectJ aspect. The join-point setup and the try/finally flow
 * match the banner listener; only the action differs.
 */
package com.valnoza.ui.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProductDetailTypeClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final ProductInfoBean.ProductTypeListBean productType;
   final ProductTypeHolder holder;

   static {
      createJoinPoints();
   }

   ProductDetailTypeClickListener(ProductTypeHolder holder, ProductInfoBean.ProductTypeListBean productType) {
      this.holder = holder;
      this.productType = productType;
   }

   private static void createJoinPoints() {
      Factory factory = new Factory("ProductDetailHolder.java", ProductDetailTypeClickListener.class);
      // Built once in the static initializer and shared by every instance of this listener.
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.holder.ProductDetailTypeClickListener", "android.view.View", "v", "", "void"), 89);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);

         try {
            // The URL is opened before the report is sent, so if openUrl throws, no category
            // report is made for that click.
            NoticeHelper.openUrl(this.holder.activity, this.productType.url);
            ProductDetailReport.reportProductDetailsCategoryClick();
         } finally {
            // Runs even when either call above fails, so every tap still reaches the aspect before
            // the throwable is passed on.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
