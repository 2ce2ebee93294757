/*
 * Forwards a tap on the product detail "more" view to the adapter's moreClickListener, passing the
 * same view, when one is set. When none is set, the tap only produces the click report, which a
 * finally block always sends to ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewProductDetailMoreClickListener implements View.OnClickListener {
    final NewProductDetailAdapter adapter;

    /**
     * Holds only the adapter; the target listener is looked up on it at each click.
     */
    NewProductDetailMoreClickListener(NewProductDetailAdapter productDetailAdapter) {
        this.adapter = productDetailAdapter;
    }
    
  static {
    // Builds the static join point once, before the first click.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewProductDetailAdapter.java", NewProductDetailMoreClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewProductDetailMoreClickListener", "android.view.View", "v", "", "void"), 123);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (this.adapter.moreClickListener != null) {
                  this.adapter.moreClickListener.onClick(view);
              }
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows whatever the forwarded listener threw, unchanged, after the report.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // With T erased, the cast checks nothing, so the throwable leaves as is and no value is
      // returned.
      throw (T) throwable;
  }
  
}
