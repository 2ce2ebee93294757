package com.valnoza.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.UserFavorListBean.FavorProductBean;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;

/**
 * Toggles one product cell. It keeps item.isSelected, the cell's selected state and the activity's
 * selectedIds in step.
 */
class SelectShareProductActivity$4$1 implements View.OnClickListener {
   private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
   final FavorProductInjector injector;
   final FrameLayout val$fl_item_favorproducts_selected;
   final FavorProductBean val$item;

   static {
      ajc$preClinit();
   }

   SelectShareProductActivity$4$1(FavorProductInjector injector, FavorProductBean item, FrameLayout layout) {
      this.injector = injector;
      this.val$item = item;
      this.val$fl_item_favorproducts_selected = layout;
   }

   // 注册点击埋点的切入点
   private static void ajc$preClinit() {
      org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SelectShareProductActivity.java", SelectShareProductActivity$4$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectShareProductActivity$4$1", "android.view.View", "v", "", "void"), 372);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);

         try {
            int selectedCount = this.injector.activity.selectedProductIds.size();
            // Deselecting is always allowed. Selecting is allowed only while fewer than 30 ids are
            // held; otherwise a toast is shown and nothing changes.
            if(this.val$item.isSelected || selectedCount < 30) {
               FavorProductBean item = this.val$item;
               boolean selected;
               if(!this.val$item.isSelected) {
                  selected = true;
               } else {
                  selected = false;
               }

               item.isSelected = selected;
               this.val$fl_item_favorproducts_selected.setSelected(this.val$item.isSelected);
               if(this.val$item.isSelected) {
                  this.injector.activity.selectedProductIds.add(this.val$item.productId);
               } else {
                  this.injector.activity.selectedProductIds.remove(this.val$item.productId);
               }

               // Refreshes the count text and the submit button's enabled state.
               this.injector.activity.updateSelectCount();
               return;
            }

            ToastUtil.showAppToast("最多选择30件");
         } finally {
            // Runs in finally, so the click is reported even if the toggle throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   // 不经声明直接抛出任意异常
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
