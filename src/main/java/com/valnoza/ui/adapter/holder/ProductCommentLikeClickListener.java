/*
 * Toggles a like on a product comment, with the same 600 ms per-bean debounce and login check as
 * the follow button. For an accepted tap by a logged-in user, it reports the action, flips
 * userLiked, and shows an adjusted count and like state on the holder's like button. It then sends
 * the like or cancel request, tagged with the activity's string form, and finally hands the click
 * to the analytics aspect.
 */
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
class ProductCommentLikeClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder holder;
    final /* synthetic */ ProductCommentBean bean;
    final /* synthetic */ Activity activity;

    ProductCommentLikeClickListener(CommentHolder holder, ProductCommentBean bean, Activity activity) {
        this.holder = holder;
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // Taps closer than 600 ms to the last accepted one on this bean are ignored.
                // Example: with the last tap at 2000 ms, a tap at 2500 ms does nothing and one at
                // 2600 ms goes through.
                if (System.currentTimeMillis() - this.bean.clickSystemTime >= 600L) {
                    this.bean.clickSystemTime = System.currentTimeMillis();

                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.activity, "");
                    } else {
                        // This is a local copy; bean.likeCount itself is not changed in this
                        // method, so each tap starts from the count the bean holds. Example: a
                        // liked bean holding 5 shows 4 on unlike, then 6 on the next like.
                        int likeCount = this.bean.likeCount;
                        // Only 1 means liked. Any other value is treated as not liked and becomes
                        // 1.
                        if (this.bean.userLiked == 1) {
                            // The report gets 0 on the unlike branch and 1 on the like branch.
                            ProductDetailReport.reportLikeClick(0);
                            this.bean.userLiked = 0;
                            --likeCount;
                            // Clamped so that a bean holding 0 likes shows 0, not -1, after an
                            // unlike.
                            likeCount = Math.max(0, likeCount);
                            this.holder.setLikeCount(this.holder.likeButton, likeCount);
                            this.holder.setLiked(this.holder.likeButton, false);
                            // Both branches identify the review by bean.id and pass the activity's
                            // toString as the second argument.
                            ApiRequester.getInstance().cancelLikeReview(this.bean.id, this.activity.toString());
                        } else {
                            ProductDetailReport.reportLikeClick(1);
                            this.bean.userLiked = 1;
                            ++likeCount;
                            this.holder.setLikeCount(this.holder.likeButton, likeCount);
                            this.holder.setLiked(this.holder.likeButton, true);
                            ApiRequester.getInstance().likeReview(this.bean.id, this.activity.toString());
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
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentLikeClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentLikeClickListener", "android.view.View", "v", "", "void"), 242);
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
