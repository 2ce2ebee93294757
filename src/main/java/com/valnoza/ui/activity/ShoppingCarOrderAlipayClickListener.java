/*
 * Toggles the aliLayout row as one half of a two-way payment choice shared with wechatLayout, and
 * ShoppingCarOrderPayConfirmClickListener later reads both selected states. Each click runs inside
 * an AspectJ join point that is reported to the click-tracking aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderAlipayClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart pointcut = null;
    final ShoppingCarOrderActivity activity;
    final RelativeLayout wechatLayout;
    final RelativeLayout aliLayout;

    static {
        initPointcut();
    }

    ShoppingCarOrderAlipayClickListener(ShoppingCarOrderActivity activity, RelativeLayout wechatLayout, RelativeLayout aliLayout) {
        this.activity = activity;
        this.wechatLayout = wechatLayout;
        this.aliLayout = aliLayout;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderAlipayClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ShoppingCarOrderAlipayClickListener", "android.view.View", "v", "", "void"), 677);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                boolean selected = false;
                // Clearing wechatLayout first means at most one of the two rows is selected after
                // any click.
                this.wechatLayout.setSelected(false);
                RelativeLayout relativeLayout = this.aliLayout;
                // A selected aliLayout becomes unselected and an unselected one becomes selected,
                // so tapping it twice leaves neither row chosen.
                if (!this.aliLayout.isSelected()) {
                    selected = true;
                }
                relativeLayout.setSelected(selected);
            } finally {
                // This sits in finally, so the click is reported even if the body throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the inferred T lets checked exceptions leave onClick without being declared, and
     * the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
