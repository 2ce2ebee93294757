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
class ProductCommentHolder$2 implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder this$0;
    final /* synthetic */ Activity val$activity;
    final /* synthetic */ ProductCommentBean val$bean;

    ProductCommentHolder$2(CommentHolder holder, Activity activity, ProductCommentBean bean) {
        this.this$0 = holder;
        this.val$activity = activity;
        this.val$bean = bean;
    }

    /**
     * Acts only when tabType is 0. Signed-out users go to login. Signed-in users open the author's
     * profile only when anonymous is exactly "0"; null or any other value makes the tap do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                if (this.this$0.tabType == 0) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.val$activity, "");
                    } else if ("0".equals(this.val$bean.anonymous)) {
                        // Reported only on the path that really opens the profile. It is never
                        // reported for an anonymous comment or the login redirect.
                        ProductDetailReport.reportUserHeadPortraitClick();
                        NavigationUtils.openPersonLookById(this.val$activity, this.val$bean.uid);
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
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentHolder$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentHolder$2", "android.view.View", "v", "", "void"), 147);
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
