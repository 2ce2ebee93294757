/*
 * Opens the comment's productLink through NoticeHelper when the reply button is tapped. The button
 * is disabled first, and an EnableButtonRunnable, built with this listener, is posted on the
 * button to run 500 ms later. The tap is then passed to the analytics aspect.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NoticeHelper;

/**
 * @Description: 商品评论
 */
class ProductCommentReplyClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder holder;
    final /* synthetic */ Activity activity;
    final /* synthetic */ ProductCommentBean bean;

    ProductCommentReplyClickListener(CommentHolder holder, Activity activity, ProductCommentBean bean) {
        this.holder = holder;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // Disabled before openUrl so that a second tap cannot fire while the link opens.
                // If openUrl throws, the delayed post below is never reached and the button stays
                // disabled.
                this.holder.replyButton.setEnabled(false);
                NoticeHelper.openUrl(this.activity, this.bean.productLink);
                // postDelayed queues the runnable on the button's UI thread, so it runs no sooner
                // than 500 ms from now.
                this.holder.replyButton.postDelayed(new EnableButtonRunnable(this), 500L);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentReplyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentReplyClickListener", "android.view.View", "v", "", "void"), 228);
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
