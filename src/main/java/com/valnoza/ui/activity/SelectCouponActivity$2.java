package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Left-button listener. It closes coupon selection without setting a result, so the caller
 * receives RESULT_CANCELED.
 */
class SelectCouponActivity$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart signature;
    final SelectCouponActivity activity;

    SelectCouponActivity$2(SelectCouponActivity selectcouponactivity)
    {
        this.activity = selectcouponactivity;
    }
    private static void initJoinPoints()
    {
        Factory factory = new Factory("SelectCouponActivity.java", SelectCouponActivity$2.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectCouponActivity$2", "android.view.View", "v", "", "void"), 145);
    }
    @Override
    public void onClick(View view)
    {
        try {
            JoinPoint joinpoint = Factory.makeJP(signature, this, this, view);

            // The finally block reports the click even if finish throws. Any throwable is rethrown
            // unchanged through sneakyThrow.
            try {
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinpoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static
    {
        initJoinPoints();
    }
}
