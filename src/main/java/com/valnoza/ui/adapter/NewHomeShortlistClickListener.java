/*
 * Handles a tap on a home shortlist product. It records an AdhocTracker "shortlist_click" event
 * and then opens the product's itemUrl through NoticeHelper, using the adapter's context as the
 * Activity. Each click is also wrapped in an AspectJ join point, which a finally block always
 * passes to ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.NoticeHelper;

class NewHomeShortlistClickListener implements android.view.View.OnClickListener {
    final HomeAdapter2 adapter;
    final ProductListBean product;

    /**
     * Keeps the adapter, for its context, and the product whose itemUrl is opened.
     */
    NewHomeShortlistClickListener(HomeAdapter2 sVar, ProductListBean productListBean) {
        this.adapter = sVar;
        this.product = productListBean;
    }
    
  static {
    // Builds the static join point once per class load.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomeAdapter.java", NewHomeShortlistClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomeShortlistClickListener", "android.view.View", "v", "", "void"), 210);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              AdhocTracker.track("shortlist_click", 1);
              // adapter.context must be an Activity, or the cast throws a ClassCastException.
              NoticeHelper.openUrl((Activity) this.adapter.context, this.product.itemUrl);
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows whatever the tracking, the cast or openUrl threw, without changing it.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // An unchecked cast to an erased T lets a checked throwable escape undeclared; nothing is
      // ever returned.
      throw (T) throwable;
  }
  
}
