/*
 * Toggles a grid product's wish-list state through ApiRequester. When isWish is true, it calls
 * removeWish with the product id and adapter.source. Otherwise it calls addWish with the id, name,
 * source and path, and then updateItem with the product id and reason. A per-click AspectJ join
 * point is always passed to ViewOnClickListenerAspectj in a finally block, even if a request call
 * throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductBean;

class NewPopularityProductDetailChildListWishClickListener implements View.OnClickListener {
    final ProductBean product;
    final ProductGridAdapter adapter;

    /**
     * Keeps the adapter, for its source, and the product whose wish state is toggled.
     */
    NewPopularityProductDetailChildListWishClickListener(ProductGridAdapter productGridAdapter, ProductBean productBean) {
        this.adapter = productGridAdapter;
        this.product = productBean;
    }
    
  static {
    // Sets onClickJoinPoint once per class load.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPopularityProductDetailChildListAdapter.java", NewPopularityProductDetailChildListWishClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewPopularityProductDetailChildListWishClickListener", "android.view.View", "v", "", "void"), 118);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          // This listener never flips isWish, so the branch taken depends on whatever value the
          // bean holds when the tap happens.
          try {
              //业务逻辑代码start
              if (this.product.isWish) {
                  // product_id is sent as a String here and to addWish, but boxed as an
                  // Integer for updateItem.
                  ApiRequester.getInstance().removeWish(String.valueOf(this.product.product_id), this.adapter.source);
              } else {
                  // The non-wish branch sends two requests in this order. If addWish throws,
                  // updateItem is not called.
                  ApiRequester.getInstance().addWish(String.valueOf(this.product.product_id), this.product.product_name, this.adapter.source, this.product.path);
                  // The first two arguments, 21 and null, are fixed in this call; only the product
                  // id and reason come from the bean.
                  ApiRequester.getInstance().updateItem(21, Integer.valueOf(this.product.product_id), null, this.product.reason);
              }
              //业务逻辑代码end
          } finally {
              // Reports the click whether either request call returned or threw.
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows the caught throwable unchanged.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // The erased cast lets any throwable, checked ones included, escape undeclared; the method
      // never returns.
      throw (T) throwable;
  }
  
}
