package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

/**
 * @Description: 商品评论
 */
class ProductCommentHolder$4 implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder this$0;
    final /* synthetic */ ProductCommentBean val$bean;
    final /* synthetic */ Activity val$activity;

    ProductCommentHolder$4(CommentHolder holder, ProductCommentBean bean, Activity activity) {
        this.this$0 = holder;
        this.val$bean = bean;
        this.val$activity = activity;
    }

    /**
     * Toggles the like on this comment. A tap less than 600 ms after the last accepted one is
     * dropped. The timestamp lives on the bean, so the window belongs to the comment, not to the
     * reused holder.
     */
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                if (System.currentTimeMillis() - this.val$bean.clickSystemTime >= 600L) {
                    // Stamped before the login check, so a tap that only opens login also starts
                    // the 600 ms window.
                    this.val$bean.clickSystemTime = System.currentTimeMillis();

                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.val$activity, "");
                    } else {
                        // Works on a local copy. Only the displayed count changes here;
                        // bean.likeCount keeps its value.
                        int likeCount = this.val$bean.likeCount;
                        if (this.val$bean.userLiked == 1) {
                            ProductDetailReport.reportLikeClick(0);
                            this.val$bean.userLiked = 0;
                            --likeCount;
                            // Floors the shown count at 0. For example, likeCount 0 with userLiked
                            // 1 shows 0 rather than -1.
                            likeCount = Math.max(0, likeCount);
                            // The button is updated before the request is sent, without waiting
                            // for its result.
                            this.this$0.setLikeCount(this.this$0.likeButton, likeCount);
                            this.this$0.setLiked(this.this$0.likeButton, false);
                            ApiRequester.getInstance().fetchFollowers(this.val$bean.id, this.val$activity.toString());
                        } else {
                            ProductDetailReport.reportLikeClick(1);
                            this.val$bean.userLiked = 1;
                            ++likeCount;
                            this.this$0.setLikeCount(this.this$0.likeButton, likeCount);
                            this.this$0.setLiked(this.this$0.likeButton, true);
                            ApiRequester.getInstance().fetchHistory(this.val$bean.id, this.val$activity.toString());
                        }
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
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentHolder$4.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentHolder$4", "android.view.View", "v", "", "void"), 242);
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
