/*
 * Opens the hover item's redirect URL on click, using the activity's mActivity context and the URL
 * held in its product detail. The AspectJ static part for onClick is built once, when the class
 * loads. Each click wraps the handler in a new join point, which the Sensors Analytics click
 * aspect receives after the URL is handled.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewProductDetailHoverClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final NewProductDetailActivity activity;

    static {
        initJoinPoints();
    }

    NewProductDetailHoverClickListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewProductDetailActivity.java", NewProductDetailHoverClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewProductDetailHoverClickListener", "android.view.View", "v",
                        "", "void"), 974);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NoticeHelper.handleUrl(this.activity.mActivity, this.activity.productDetail.hoverItem.redirectUrl);
            } finally {
                // This is in finally, so the aspect sees the click even when handleUrl throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, checked throwables included, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
