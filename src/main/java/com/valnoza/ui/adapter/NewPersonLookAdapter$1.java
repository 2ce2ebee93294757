package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;

/**
 * Shows the adapter's popup for a look comment, passing the tapped view and the comment bound to
 * this listener.
 */
class NewPersonLookAdapter$1 implements View.OnClickListener {
    final ProductCommentBean val$comment;
    final PersonLookAdapter val$adapter;

    NewPersonLookAdapter$1(PersonLookAdapter personLookAdapter, ProductCommentBean productCommentBean) {
        this.val$adapter = personLookAdapter;
        this.val$comment = productCommentBean;
    }
    
  static {
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPersonLookAdapter.java", NewPersonLookAdapter$1.class);
    // Join point metadata is built once, when the class loads, before any instance can handle a
    // click.
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewPersonLookAdapter$1", "android.view.View", "view", "", "void"), 66);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              this.val$adapter.showPopup(view, this.val$comment);
              //业务逻辑代码end
          } finally {
              // Runs in finally so the click aspect is notified even when showPopup throws.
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
