/*
 * Closes the brand screen when its back view is clicked, and reports each click to the analytics
 * click aspect. A static initializer builds one shared join-point description. Each onClick wraps
 * that description with this listener and the clicked view, calls finish on the activity, then
 * passes the join point to the aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final BrandActivity activity;

    static {
        initJoinPoints();
    }

    BrandBackClickListener(BrandActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BrandActivity.java", BrandBackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.BrandBackClickListener", "android.view.View", "v", "", "void"), 243);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                activity.finish();
            } finally {
                // This runs in finally, so the click is still reported when finish throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 不经声明地重新抛出埋点过程中的异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is not checked at run time, so the original throwable propagates unchanged,
        // even a checked one.
        throw (T) thrown;
    }
}
