/*
 * Toggles following a comment's author when the follow button is tapped. Taps within 600 ms of the
 * last accepted one on the same comment bean are dropped, and a logged-out user is sent to login
 * instead. For a logged-in user, the bean's isFollowed flag and the button flip first and the
 * follow or unfollow request is sent after, so the screen changes without waiting on the network.
 * Each tap is then handed to the analytics click aspect.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

/**
 * @Description: 商品评论
 */
class ProductCommentFollowClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder holder;
    final /* synthetic */ ProductCommentBean bean;
    final /* synthetic */ Activity activity;

    ProductCommentFollowClickListener(CommentHolder holder, ProductCommentBean bean, Activity activity) {
        this.holder = holder;
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // The debounce time lives on the bean, so the window is per comment. Example: for
                // taps at 1000 and 1400 ms, the second is ignored (400 < 600), while one at 1600
                // ms passes.
                if (System.currentTimeMillis() - this.bean.clickSystemTime >= 600L) {
                    // The timestamp is refreshed before the login check, so even a tap that only
                    // opens login starts a new 600 ms window.
                    this.bean.clickSystemTime = System.currentTimeMillis();
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.activity, "");
                    } else if (this.bean.isFollowed == 1) {
                        this.bean.isFollowed = 0;
                        this.holder.setFollowState(this.holder.followButton, false);
                        // "0" is sent on the unfollow branch and "1" on the follow branch. The
                        // request's outcome is not fed back into the bean or the button here.
                        ApiRequester.getInstance().followUserById(this.bean.uid, "0", "");
                    } else {
                        this.bean.isFollowed = 1;
                        this.holder.setFollowState(this.holder.followButton, true);
                        ApiRequester.getInstance().followUserById(this.bean.uid, "1", "");
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentFollowClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentFollowClickListener", "android.view.View", "v", "", "void"), 274);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Rethrows the throwable unchanged, even when it is a checked one.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
