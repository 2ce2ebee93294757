/*
 * Toggles a comment's like state on click. Logged-out users are sent to login. Otherwise the
 * comment's userLiked flag flips, the number shown in tvLikeCount moves by one, and the matching
 * animation plays. The count is parsed back from the TextView rather than kept in a field, and the
 * holder's views and the comment are changed in place. likeLayout stays disabled until
 * EnableLikeButtonRunnable runs 2000 ms later, and every click, the login path included, is
 * reported to the analytics aspect.
 */
package com.valnoza.ui.adapter.home;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeLookLikeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ProductCommentBean comment;
    final TypeLookHolder holder;

    static {
        initStaticPart();
    }

    TypeLookLikeClickListener(TypeLookHolder holder, ProductCommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeLookHolder.java", TypeLookLikeClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeLookLikeClickListener", "android.view.View", "v", "",
                "void"), 172);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                if (!AppConfig.getInstance().isLoggedIn()) {
                    NavigationUtils.openLoginWithUrl(this.holder.activity, "");
                    // The return still runs the finally block, so a click by a logged-out user is
                    // reported too.
                    return;
                }
                int result;
                // The view shows "赞" instead of a number when the count is zero, so that text maps
                // back to 0 before parsing.
                if ("赞".equals(this.holder.tvLikeCount.getText().toString())) {
                    result = 0;
                } else {
                    result = CommonUtils.parseCount(this.holder.tvLikeCount.getText().toString());
                }
                // Un-liking example: text "12" gives 11 and shows "11"; text "赞" gives -1, which
                // Math.max clamps to 0, shown again as "赞".
                if (this.comment.userLiked == 1) {
                    this.comment.userLiked = 0;
                    result--;
                    result = Math.max(0, result);
                    this.holder.tvLikeCount.setText(result == 0 ? "赞" : String.valueOf(result));
                    this.holder.likeAnimationView.setVisibility(View.GONE);
                    this.holder.unlikeAnimationView.setVisibility(View.VISIBLE);
                    this.holder.unlikeAnimationView.setProgress(0.0f);
                    this.holder.unlikeAnimationView.playAnimation();
                    this.holder.unlikeAnimationView.addAnimatorListener(new LikeAnimationEndListener(this));
                } else {
                    // Liking example: text "赞" gives 1 and shows "1"; text "5" shows "6".
                    this.comment.userLiked = 1;
                    result++;
                    this.holder.tvLikeCount.setText(result == 0 ? "赞" : String.valueOf(result));
                    this.holder.unlikeAnimationView.setVisibility(View.GONE);
                    this.holder.likeAnimationView.setVisibility(View.VISIBLE);
                    this.holder.likeAnimationView.setProgress(0.0f);
                    this.holder.likeAnimationView.playAnimation();
                    this.holder.likeAnimationView.addAnimatorListener(new UnlikeAnimationEndListener(this));
                }
                // 动画播放期间禁止重复点击
                this.holder.likeLayout.setEnabled(false);
                // The delay is a fixed 2000 ms on the view's message queue and does not depend on
                // how long the animation actually runs.
                this.holder.likeLayout.postDelayed(new EnableLikeButtonRunnable(this), 2000);
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
