package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.UserPhotoReport;
import com.valnoza.ui.activity.NewPersonalLookShowActivity;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;

/**
 * Opens product detail for a grid product, first reporting a goods click when the conditions below
 * hold.
 */
class NewPopularityProductDetailChildListAdapter$1 implements View.OnClickListener {
    final ProductBean val$product;
    final ProductGridAdapter val$adapter;

    NewPopularityProductDetailChildListAdapter$1(ProductGridAdapter productGridAdapter, ProductBean productBean) {
        this.val$adapter = productGridAdapter;
        this.val$product = productBean;
    }
    
  static {
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPopularityProductDetailChildListAdapter.java", NewPopularityProductDetailChildListAdapter$1.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewPopularityProductDetailChildListAdapter$1", "android.view.View", "v", "", "void"), 108);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (!(this.val$adapter.compact || this.val$adapter.products.indexOf(this.val$product) != 0 || !(this.val$adapter.context instanceof NewPersonalLookShowActivity))) {
                  UserPhotoReport.reportCheckTheGoodsClick(1);
              }
              // Navigation happens whether or not the report was sent.
              NavigationUtils.openProductDetail(this.val$adapter.context, this.val$product.product_id, this.val$product.reason, this.val$product.path);
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
  }
  
}
