/*
 * Finishes the coupon-selection activity on a back click and hands each click to the Sensors
 * Analytics click aspect, using the same static-signature pattern as the address listeners.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectCouponBackClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart signature;
    final SelectCouponActivity activity;

    SelectCouponBackClickListener(SelectCouponActivity selectcouponactivity)
    {
        this.activity = selectcouponactivity;
    }
    private static void initJoinPoints()
    {
        Factory factory = new Factory("SelectCouponActivity.java", SelectCouponBackClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectCouponBackClickListener", "android.view.View", "v", "", "void"), 145);
    }
    @Override
    public void onClick(View view)
    {
        try {
            JoinPoint joinpoint = Factory.makeJP(signature, this, this, view);

            try {
                activity.finish();
            } finally {
                // Sits in a finally block so the analytics hook still runs if finish() throws; the
                // throwable then goes on to the outer catch.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinpoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, is rethrown unchanged and the
        // method never returns.
        throw (T) thrown;
    }

    static
    {
        initJoinPoints();
    }
}
