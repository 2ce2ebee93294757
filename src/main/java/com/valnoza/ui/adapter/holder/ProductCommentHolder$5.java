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
class ProductCommentHolder$5 implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder this$0;
    final /* synthetic */ ProductCommentBean val$bean;
    final /* synthetic */ Activity val$activity;

    ProductCommentHolder$5(CommentHolder holder, ProductCommentBean bean, Activity activity) {
        this.this$0 = holder;
        this.val$bean = bean;
        this.val$activity = activity;
    }

    /**
     * Toggles following the comment's author. It uses the same 600 ms window and the same
     * clickSystemTime field as the like listener. On a shared bean, a like tap therefore blocks a
     * follow tap, and the reverse.
     */
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                if (System.currentTimeMillis() - this.val$bean.clickSystemTime >= 600L) {
                    // Stamped even when the user is only sent to login.
                    this.val$bean.clickSystemTime = System.currentTimeMillis();
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.val$activity, "");
                    } else if (this.val$bean.isFollowed == 1) {
                        // The bean and the button switch state before the request goes out. "0" is
                        // passed when unfollowing and "1" when following.
                        this.val$bean.isFollowed = 0;
                        this.this$0.setFollowState(this.this$0.followButton, false);
                        ApiRequester.getInstance().fetchWithDefaults(this.val$bean.uid, "0", "");
                    } else {
                        this.val$bean.isFollowed = 1;
                        this.this$0.setFollowState(this.this$0.followButton, true);
                        ApiRequester.getInstance().fetchWithDefaults(this.val$bean.uid, "1", "");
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
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentHolder$5.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentHolder$5", "android.view.View", "v", "", "void"), 274);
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
