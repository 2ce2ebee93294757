/*
 * Toggles the like on a comment for a CommentHolder2 row, using the same 600 ms per-bean guard and
 * login redirect as the follow listener. When the user is logged in, it reports the click, flips
 * userLiked, and updates the count and liked state of likeView. It then sends the like or cancel
 * request with the comment id and the activity's string form. Tracking and unchecked rethrow work
 * as in the other click listeners here.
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toggles the like state of a comment, ignoring clicks closer than 600 ms.
 */
class UserPhotoLikeClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final Activity activity;

    final ProductCommentBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("UserPhotoHolder.java", UserPhotoLikeClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.UserPhotoLikeClickListener", "android.view.View", "v", "", "void"), 237);
    }

    final CommentHolder2 holder;

    UserPhotoLikeClickListener(CommentHolder2 userPhotoHolder, ProductCommentBean productCommentBean, Activity activity) {
        this.holder = userPhotoHolder;
        this.bean = productCommentBean;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                if (System.currentTimeMillis() - this.bean.clickSystemTime >= 600) {
                    this.bean.clickSystemTime = System.currentTimeMillis();
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.activity, "");
                    } else {
                        // The shown count is derived from bean.likeCount, which this method never
                        // writes, so each toggle starts from that stored value.
                        int likeNum = this.bean.likeCount;
                        // Only userLiked == 1 counts as liked; any other value takes the like
                        // path.
                        if (this.bean.userLiked == 1) {
                            // 0 is reported for unlike and 1 for like, matching the new userLiked
                            // value.
                            ProductDetailReport.reportLikeClick(0);
                            this.bean.userLiked = 0;
                            likeNum--;
                            // Clamped at zero: likeCount 0 with userLiked 1 gives -1, which is
                            // shown as 0. Example: likeCount 5 shows 4 on this path, or 6 on the
                            // like path.
                            this.holder.setCountText(this.holder.likeView, Math.max(0, likeNum));
                            this.holder.setLikedState(this.holder.likeView, false);
                            ApiRequester.getInstance().cancelLikeReview(this.bean.id, this.activity.toString());
                        } else {
                            ProductDetailReport.reportLikeClick(1);
                            this.bean.userLiked = 1;
                            likeNum++;
                            this.holder.setCountText(this.holder.likeView, likeNum);
                            this.holder.setLikedState(this.holder.likeView, true);
                            ApiRequester.getInstance().likeReview(this.bean.id, this.activity.toString());
                        }
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP_clickAspect);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
