package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NoticeHelper;

/**
 * @Description: 商品评论
 */
class ProductCommentHolder$3 implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder this$0;
    final /* synthetic */ Activity val$activity;
    final /* synthetic */ ProductCommentBean val$bean;

    ProductCommentHolder$3(CommentHolder holder, Activity activity, ProductCommentBean bean) {
        this.this$0 = holder;
        this.val$activity = activity;
        this.val$bean = bean;
    }

    /**
     * Opens the comment's productLink from the reply button.
     */
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // Disabled before the link opens, so a quick second tap cannot open it twice. The
                // button stays disabled at least until the runnable posted 500 ms later runs.
                this.this$0.replyButton.setEnabled(false);
                NoticeHelper.openUrl(this.val$activity, this.val$bean.productLink);
                // Posted through the button's View.postDelayed, so the runnable runs on the main
                // thread.
                this.this$0.replyButton.postDelayed(new EnableButtonRunnable(this), 500L);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentHolder$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentHolder$3", "android.view.View", "v", "", "void"), 228);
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
