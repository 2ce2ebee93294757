/*
 * Hands a tap on a person-look comment to the adapter. It calls adapter.showPopup with the tapped
 * view and the comment bound when this listener was made. It follows the same pattern as its
 * siblings: a per-click AspectJ join point that a finally block always reports to
 * ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;

class NewPersonLookPopupClickListener implements View.OnClickListener {
    final ProductCommentBean comment;
    final PersonLookAdapter adapter;

    /**
     * Keeps the adapter, whose showPopup does the work, and the comment to show it for.
     */
    NewPersonLookPopupClickListener(PersonLookAdapter personLookAdapter, ProductCommentBean productCommentBean) {
        this.adapter = personLookAdapter;
        this.comment = productCommentBean;
    }
    
  static {
    // Sets onClickJoinPoint once, before any click.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPersonLookAdapter.java", NewPersonLookPopupClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewPersonLookPopupClickListener", "android.view.View", "view", "", "void"), 66);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          // The clicked view is passed through as is, so the popup gets whichever view this
          // listener was attached to.
          try {
              //业务逻辑代码start
              this.adapter.showPopup(view, this.comment);
              //业务逻辑代码end
          } finally {
              // Runs even if showPopup throws, so every click is reported.
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows the original throwable unchanged.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // The cast to the erased T checks nothing, so any throwable propagates without a throws
      // clause.
      throw (T) throwable;
  }
  
}
