/*
 * Toggles the wechatLayout row as one half of a two-way payment choice with aliLayout, and the
 * confirm listener maps a selected wechatLayout to payType "WECHAT". Each click runs inside an
 * AspectJ join point that is reported to the click-tracking aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderWechatClickListener implements View.OnClickListener {
    /**
     * This join-point template is made once in the static initializer and shared by all instances.
     */
    private static JoinPoint.StaticPart pointcut = null;
    final ShoppingCarOrderActivity activity;
    final RelativeLayout aliLayout;
    final RelativeLayout wechatLayout;

    static {
        initPointcut();
    }

    ShoppingCarOrderWechatClickListener(ShoppingCarOrderActivity activity, RelativeLayout aliLayout, RelativeLayout wechatLayout) {
        this.activity = activity;
        this.aliLayout = aliLayout;
        this.wechatLayout = wechatLayout;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderWechatClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ShoppingCarOrderWechatClickListener", "android.view.View", "v", "", "void"), 669);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                boolean selected = false;
                // Clearing aliLayout first keeps at most one of the two rows selected.
                this.aliLayout.setSelected(false);
                RelativeLayout relativeLayout = this.wechatLayout;
                // Example: an unselected wechatLayout becomes selected, and a second tap unselects
                // it, leaving no payment method chosen.
                if (!this.wechatLayout.isSelected()) {
                    selected = true;
                }
                relativeLayout.setSelected(selected);
            } finally {
                // This sits in finally, so the tap is reported even when a setter throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
