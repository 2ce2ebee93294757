/*
 * Toggles whether a favourite product is selected for sharing when its cell is clicked, and caps
 * the activity's set of selected IDs at 30. onClick reads and updates selectedProductIds through
 * the injector's activity, copies the product's isSelected flag onto the layout, then asks the
 * activity to refresh its count. Every click, whether it toggles or hits the cap, is passed to the
 * click-tracking aspect afterwards.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.UserFavorListBean.FavorProductBean;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;

class SelectShareProductToggleClickListener implements View.OnClickListener {
   /**
    * Static join-point description, set once by the static initializer before any click, so
    * onClick can build its join point from it.
    */
   private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
   final FavorProductInjector injector;
   final FrameLayout selectedLayout;
   final FavorProductBean product;

   static {
      ajc$preClinit();
   }

   SelectShareProductToggleClickListener(FavorProductInjector injector, FavorProductBean item, FrameLayout layout) {
      this.injector = injector;
      this.product = item;
      this.selectedLayout = layout;
   }

   // 注册点击埋点的切入点
   private static void ajc$preClinit() {
      org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SelectShareProductActivity.java", SelectShareProductToggleClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectShareProductToggleClickListener", "android.view.View", "v", "", "void"), 372);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);

         try {
            int selectedCount = this.injector.activity.selectedProductIds.size();
            // Deselecting is always allowed, but selecting needs fewer than 30 IDs: with 29
            // selected a 30th is added, while with 30 selected the limit toast is shown instead.
            if(this.product.isSelected || selectedCount < 30) {
               FavorProductBean item = this.product;
               boolean selected;
               if(!this.product.isSelected) {
                  selected = true;
               } else {
                  selected = false;
               }

               item.isSelected = selected;
               // Keeps the cell's selected look in step with the bean flag.
               this.selectedLayout.setSelected(this.product.isSelected);
               if(this.product.isSelected) {
                  this.injector.activity.selectedProductIds.add(this.product.productId);
               } else {
                  this.injector.activity.selectedProductIds.remove(this.product.productId);
               }

               // Called after the set changes so the shown count matches it.
               this.injector.activity.updateSelectCount();
               return;
            }

            ToastUtil.showAppToast("最多选择30件");
         } finally {
            // Sits in finally so the click is tracked on both the toggle path and the limit path,
            // and even if the body throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
         }
      } catch (Throwable thrown) {
         // Rethrows any caught throwable unchanged, since onClick cannot declare checked
         // exceptions.
         throw sneakyThrow(thrown);
      }

   }

   // 不经声明直接抛出任意异常
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
