/*
 * Forwards a tap on the home list footer to the adapter's footerClickListener, with the same view,
 * when one is set. When none is set, the tap does nothing except the click report, which the
 * finally block always sends to ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewHomeFooterClickListener implements android.view.View.OnClickListener {
    final HomeAdapter2 adapter;

    NewHomeFooterClickListener(HomeAdapter2 sVar) {
        this.adapter = sVar;
    }
    
  static {
    // Fills the shared static join-point description once, before the first click.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomeAdapter.java", NewHomeFooterClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomeFooterClickListener", "android.view.View", "v", "", "void"), 193);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (this.adapter.footerClickListener != null) {
                  this.adapter.footerClickListener.onClick(view);
              }
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows whatever the body or the forwarded listener threw, unchanged, after the
          // aspect has been told of the click.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // Erasure makes the cast unchecked, so any throwable escapes without a throws clause; the
      // declared return value is never produced.
      throw (T) throwable;
  }
  
}
