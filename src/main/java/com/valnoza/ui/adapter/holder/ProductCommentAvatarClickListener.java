/*
 * Handles a tap on a comment author's avatar. Only on the holder's tab type 0 does it act: a
 * logged-out user is sent to login, and a logged-in user opens the author's profile by uid, after
 * a report event, but only when the comment is not anonymous. Every tap, whatever branch runs, is
 * then passed to the analytics click aspect.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

/**
 * @Description: 商品评论
 */
class ProductCommentAvatarClickListener implements View.OnClickListener {

    /**
     * Describes onClick's execution for the analytics join point. The static initializer sets it
     * once, before any instance exists.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder holder;
    final /* synthetic */ Activity activity;
    final /* synthetic */ ProductCommentBean bean;

    ProductCommentAvatarClickListener(CommentHolder holder, Activity activity, ProductCommentBean bean) {
        this.holder = holder;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point carries this listener and the tapped view, so the aspect in the
            // finally block can record which view was clicked.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // Any other tab type makes the tap do nothing beyond the analytics call.
                if (this.holder.tabType == 0) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.activity, "");
                    } else if ("0".equals(this.bean.anonymous)) {
                        ProductDetailReport.reportUserHeadPortraitClick();
                        NavigationUtils.openPersonLookById(this.activity, this.bean.uid);
                    }
                }
            } finally {
                // This sits in finally so the click reaches analytics even when navigation throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Rethrows the same throwable, checked or not, so callers see the original failure
            // rather than a wrapper.
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentAvatarClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentAvatarClickListener", "android.view.View", "v", "", "void"), 147);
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
