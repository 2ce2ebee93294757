/*
 * Passes a tap on a home list row to the adapter's itemClickListener, together with the clicked
 * view and the position stored when this listener was made. When no listener is set, the tap only
 * produces the click report, which the finally block always sends to ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewHomeItemClickListener implements android.view.View.OnClickListener {
    final HomeAdapter2 adapter;
    final int position;

    /**
     * The position is fixed here and is never looked up again, so every click on this instance
     * reports the same index.
     */
    NewHomeItemClickListener(HomeAdapter2 sVar, int i) {
        this.adapter = sVar;
        this.position = i;
    }
    
  static {
    // Builds the static join point once per class load.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomeAdapter.java", NewHomeItemClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomeItemClickListener", "android.view.View", "v", "", "void"), 315);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (this.adapter.itemClickListener != null) {
                  this.adapter.itemClickListener.onItemClick(view, this.position);
              }
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows the original throwable unchanged once the finally block has reported the
          // click.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // Because of erasure, the cast does not check anything, so checked exceptions propagate
      // without being declared.
      throw (T) throwable;
  }
  
}
