/*
 * Opens the customer service entry from the payment page through NavigationUtils.openQiyuService
 * and reports each click to the Sensors Data click aspect. The call receives the activity's
 * mActivity, two fixed labels, a null argument and the current AppConfig.cartListId.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.NavigationUtils;

class NewPayServiceClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayServiceClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayServiceClickListener", "android.view.View", "v", "", "void"), 210);
    }
    static {
        createJoinPoints();
    }
    final NewPayActivity activity;

    NewPayServiceClickListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // AppConfig.cartListId is read at click time, not when the listener is built, so
                // it carries whatever the static field holds at that moment.
                NavigationUtils.openQiyuService(activity.mActivity, "支付页", "memberPurchase", null, AppConfig.cartListId);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint1);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws its argument unchanged; the generic cast lets checked exceptions leave onClick
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
