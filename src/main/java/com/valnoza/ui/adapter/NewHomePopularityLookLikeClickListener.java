/*
 * Toggles the signed-in user's like on a comment in the popularity-look list. Signed-out users are
 * sent to login with an empty URL instead. A signed-in tap records an AdhocTracker "feedLike"
 * event. It then calls cancelLikeReview when userLiked is 1; otherwise it shows the adapter's like
 * hint and calls likeReview. Both requests use the comment id and adapter.sourcePage. The holder's
 * like button is then disabled, and a ReenableLikeRunnable is posted to run one second later.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

class NewHomePopularityLookLikeClickListener implements View.OnClickListener {
    final PopularityViewHolder holder;
    final ProductCommentBean comment;
    final PopularityLookAdapter adapter;

    /**
     * The holder is kept so the like button of this row can be disabled and handed on to the
     * runnable.
     */
    NewHomePopularityLookLikeClickListener(PopularityLookAdapter popularityLookAdapter, ProductCommentBean productCommentBean, PopularityViewHolder popularityViewHolder) {
        this.adapter = popularityLookAdapter;
        this.comment = productCommentBean;
        this.holder = popularityViewHolder;
    }
    
  static {
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewHomePopularityLookAdapter.java", NewHomePopularityLookLikeClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewHomePopularityLookLikeClickListener", "android.view.View", "v", "", "void"), 122);
  }
  
  private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint;
  
  @Override
  public void onClick(View view) {
      try {
          org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view);
          try {
              //业务逻辑代码start
              if (!AppConfig.getInstance().isLoggedIn()) {
                  // Nothing is tracked or sent on this path, and the button stays enabled.
                  NavigationUtils.openLoginWithUrl(this.adapter.activity, "");
              } else {
                  // Counted on every signed-in tap, whether the tap likes or unlikes.
                  AdhocTracker.track("feedLike", Integer.valueOf(1));
                  // Only the value 1 counts as liked; 0 or any other value takes the like branch.
                  // This listener never changes userLiked itself.
                  if (this.comment.userLiked == 1) {
                      ApiRequester.getInstance().cancelLikeReview(this.comment.id, this.adapter.sourcePage);
                  } else {
                      this.adapter.showLikeHint();
                      ApiRequester.getInstance().likeReview(this.comment.id, this.adapter.sourcePage);
                  }
                  // block repeated taps until the runnable re-enables the button
                  this.holder.likeButton.setEnabled(false);
                  // The runnable receives this listener, which gives it the holder and the
                  // comment; it runs after 1000 ms on the view's message queue.
                  this.holder.likeButton.postDelayed(new ReenableLikeRunnable(this), 1000L);
              }
              //业务逻辑代码end
          } finally {
              ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
      } catch(Throwable throwable) {
          // Rethrows anything from the login check, the requests or the button calls unchanged,
          // after the click has been reported.
          throw sneakyThrow(throwable);
      }
  }
  
  /**
   * Rethrows the throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // The unchecked cast lets any throwable leave without a throws clause; nothing is ever
      // returned.
      throw (T) throwable;
  }
  
}
