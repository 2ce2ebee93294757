/*
 * Opens the personal-look show screen for a comment in the popularity-look list. On a tap it calls
 * NavigationUtils.openPersonalLookShow with the adapter's activity and the comment's id, uid and
 * sharePhotoDetailPath. It keeps the same click-reporting shape as its sibling listeners: a
 * per-click AspectJ join point that a finally block always passes to ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

class NewHomePopularityLookDetailClickListener implements View.OnClickListener {
    final ProductCommentBean comment;
    final PopularityLookAdapter adapter;

    /**
     * Holds the adapter, for its activity, and the comment bean bound to this row.
     */
    NewHomePopularityLookDetailClickListener(PopularityLookAdapter popularityLookAdapter, ProductCommentBean productCommentBean) {
        this.adapter = popularityLookAdapter;
        this.comment = productCommentBean;
    }
    
  static {
    // Sets onClickJoinPoint once, before any instance handles a click.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomePopularityLookAdapter.java", NewHomePopularityLookDetailClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomePopularityLookDetailClickListener", "android.view.View", "v", "", "void"), 98);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          // The comment's fields are read at click time, so any change made to the same bean after
          // binding is what gets passed to navigation.
          try {
              //业务逻辑代码start
              NavigationUtils.openPersonalLookShow(this.adapter.activity, this.comment.id, this.comment.uid, this.comment.sharePhotoDetailPath);
              //业务逻辑代码end
          } finally {
              // Runs whether or not navigation throws, so the aspect sees every click.
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // The original throwable is rethrown as is.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // T is erased, so this throws the given throwable unchanged, checked or not; the return type
      // only lets the call stand after throw.
      throw (T) throwable;
  }
  
}
