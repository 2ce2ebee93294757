/*
 * Opens the product linked from a popularity-look comment. It does this by passing the comment's
 * productLink and the adapter's activity to NoticeHelper.openUrl. As in the other listeners here,
 * each click creates an AspectJ join point, and a finally block always hands it to
 * ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NoticeHelper;

class NewHomePopularityLookProductClickListener implements View.OnClickListener {
    final ProductCommentBean comment;
    final PopularityLookAdapter adapter;

    /**
     * Keeps the adapter, for its activity, and the comment whose productLink is opened.
     */
    NewHomePopularityLookProductClickListener(PopularityLookAdapter popularityLookAdapter, ProductCommentBean productCommentBean) {
        this.adapter = popularityLookAdapter;
        this.comment = productCommentBean;
    }
    
  static {
    // Sets the static join-point description once per class load.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomePopularityLookAdapter.java", NewHomePopularityLookProductClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomePopularityLookProductClickListener", "android.view.View", "v", "", "void"), 80);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          // productLink is read when the tap happens, not when the listener is created.
          try {
              //业务逻辑代码start
              NoticeHelper.openUrl(this.adapter.activity, this.comment.productLink);
              //业务逻辑代码end
          } finally {
              // Reached whether openUrl returns or throws.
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
      // Erasure makes the cast a no-op, so the given throwable is thrown as is; the
      // RuntimeException return exists only for the throw at the call site.
      throw (T) throwable;
  }
  
}
