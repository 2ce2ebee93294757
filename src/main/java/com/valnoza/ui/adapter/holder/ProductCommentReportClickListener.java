/*
 * Forwards a tap on the report control to whatever clickListener the comment holder has at that
 * moment. When none is set, the tap does nothing beyond analytics. Because the field is read at
 * click time rather than at construction, a listener assigned to the holder later still receives
 * taps.
 */
package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

/**
 * @Description: 商品评论
 */
class ProductCommentReportClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ CommentHolder holder;

    ProductCommentReportClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // This null check lets the holder be bound before its clickListener is assigned.
                if (this.holder.clickListener != null) {
                    // The original view is passed through, so the holder's listener can tell which
                    // view was tapped.
                    this.holder.clickListener.onClick(view);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductCommentHolder.java", ProductCommentReportClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductCommentReportClickListener", "android.view.View", "v", "", "void"), 95);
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
