/*
 * Opens the author's profile from a popularity-look comment, but only when the comment is not
 * anonymous. For a signed-in user it calls NavigationUtils.openPersonLookById with the comment's
 * uid; for a signed-out user it opens login with an empty URL. Anonymous comments make the tap do
 * nothing except the click report, which a finally block always sends to
 * ViewOnClickListenerAspectj.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

class NewHomePopularityLookUserClickListener implements View.OnClickListener {
    final ProductCommentBean comment;
    final PopularityLookAdapter adapter;

    /**
     * Keeps the adapter, for its activity, and the comment that supplies anonymous and uid.
     */
    NewHomePopularityLookUserClickListener(PopularityLookAdapter popularityLookAdapter, ProductCommentBean productCommentBean) {
        this.adapter = popularityLookAdapter;
        this.comment = productCommentBean;
    }
    
  static {
    // Builds onClickJoinPoint once, before the first click.
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomePopularityLookAdapter.java", NewHomePopularityLookUserClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomePopularityLookUserClickListener", "android.view.View", "v", "", "void"), 86);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if ("0".equals(this.comment.anonymous)) {
                  // The login check comes after the anonymity check, so signed-out users tapping
                  // an anonymous comment are not sent to login.
                  if (AppConfig.getInstance().isLoggedIn()) {
                      NavigationUtils.openPersonLookById(this.adapter.activity, this.comment.uid);
                  } else {
                      NavigationUtils.openLoginWithUrl(this.adapter.activity, "");
                  }
              }
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Any throwable from the checks or navigation is rethrown unchanged after the report.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // The erased cast lets checked throwables escape undeclared; this method never returns
      // normally.
      throw (T) throwable;
  }
  
}
