/*
 * Opens product detail from a product grid. It calls NavigationUtils.openProductDetail with the
 * adapter context and the product's product_id, reason and path. Before that it may send one
 * UserPhotoReport "check the goods" click, but only in one case: the grid is not compact, the
 * tapped product is first in adapter.products, and the context is a NewPersonalLookShowActivity.
 * Each click is wrapped in an AspectJ join point, which a finally block always passes to
 * ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.UserPhotoReport;
import com.valnoza.ui.activity.NewPersonalLookShowActivity;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;

class NewPopularityProductDetailChildListProductClickListener implements View.OnClickListener {
    final ProductBean product;
    final ProductGridAdapter adapter;

    /**
     * Keeps the grid adapter, for compact, products and context, and the tapped product.
     */
    NewPopularityProductDetailChildListProductClickListener(ProductGridAdapter productGridAdapter, ProductBean productBean) {
        this.adapter = productGridAdapter;
        this.product = productBean;
    }
    
  static {
    // Builds the static join point once per class load.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPopularityProductDetailChildListAdapter.java", NewPopularityProductDetailChildListProductClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewPopularityProductDetailChildListProductClickListener", "android.view.View", "v", "", "void"), 108);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (!(this.adapter.compact || this.adapter.products.indexOf(this.product) != 0 || !(this.adapter.context instanceof NewPersonalLookShowActivity))) {
                  UserPhotoReport.reportCheckTheGoodsClick(1);
              }
              // Navigation happens on every tap, whether or not the report was sent.
              NavigationUtils.openProductDetail(this.adapter.context, this.product.product_id, this.product.reason, this.product.path);
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows anything from the report or navigation unchanged.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // Erasure makes this a plain rethrow of the given throwable, checked or not; the return type
      // exists only for the throw at the call site.
      throw (T) throwable;
  }
  
}
