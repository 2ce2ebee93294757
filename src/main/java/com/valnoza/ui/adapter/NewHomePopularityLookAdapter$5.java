package com.valnoza.ui.adapter;

import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

/**
 * Like-button handler for a look card. Logged-out users go to login; otherwise one of two requests
 * is sent, depending on userLiked.
 */
class NewHomePopularityLookAdapter$5 implements View.OnClickListener {
    final PopularityViewHolder val$holder;
    final ProductCommentBean val$comment;
    final PopularityLookAdapter val$adapter;

    NewHomePopularityLookAdapter$5(PopularityLookAdapter popularityLookAdapter, ProductCommentBean productCommentBean, PopularityViewHolder popularityViewHolder) {
        this.val$adapter = popularityLookAdapter;
        this.val$comment = productCommentBean;
        this.val$holder = popularityViewHolder;
    }
    
  static {
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomePopularityLookAdapter.java", NewHomePopularityLookAdapter$5.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomePopularityLookAdapter$5", "android.view.View", "v", "", "void"), 122);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (!AppConfig.getInstance().isLoggedIn()) {
                  NavigationUtils.openLoginWithUrl(this.val$adapter.activity, "");
              } else {
                  // feedLike is counted once per logged-in tap, before the branch and regardless
                  // of its outcome.
                  AdhocTracker.track("feedLike", Integer.valueOf(1));
                  // userLiked is read as it stands at tap time. Exactly 1 takes the first branch;
                  // any other value takes the second, which also shows the like hint.
                  if (this.val$comment.userLiked == 1) {
                      ApiRequester.getInstance().fetchFollowers(this.val$comment.id, this.val$adapter.sourcePage);
                  } else {
                      this.val$adapter.showLikeHint();
                      ApiRequester.getInstance().fetchHistory(this.val$comment.id, this.val$adapter.sourcePage);
                  }
                  // block repeated taps until the runnable re-enables the button
                  this.val$holder.likeButton.setEnabled(false);
                  // Reached only on logged-in taps, after the request is issued, so if a request
                  // call throws, the button stays enabled. The runnable receives this listener,
                  // and taps within 1000 ms are dropped.
                  this.val$holder.likeButton.postDelayed(new ReenableLikeRunnable(this), 1000L);
              }
              //业务逻辑代码end
          } finally {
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
