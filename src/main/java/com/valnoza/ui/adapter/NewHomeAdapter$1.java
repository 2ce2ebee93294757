package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

/**
 * Click handler for the adapter's footer. It reads footerClickListener at click time, so a
 * listener set or cleared after binding takes effect.
 */
class NewHomeAdapter$1 implements android.view.View.OnClickListener {
    final HomeAdapter2 val$adapter;

    NewHomeAdapter$1(HomeAdapter2 sVar) {
        this.val$adapter = sVar;
    }
    
  static {
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomeAdapter.java", NewHomeAdapter$1.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomeAdapter$1", "android.view.View", "v", "", "void"), 193);
  }
  
  /**
   * Keep this without an initializer. Static initializers run in textual order, so "= null" here
   * would overwrite the value set by the static block above.
   */
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (this.val$adapter.footerClickListener != null) {
                  this.val$adapter.footerClickListener.onClick(view);
              }
              //业务逻辑代码end
          } finally {
              // Runs in finally so the click aspect is notified even when the footer listener
              // throws.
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
