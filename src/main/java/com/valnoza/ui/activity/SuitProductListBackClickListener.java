/*
 * Closes the suit product list screen when its back control is clicked, and reports each click to
 * the click-tracking aspect. The static join-point part is built once when the class loads. Each
 * click then builds a join point from it, runs finish on the owning activity, and hands the join
 * point to the aspect whether or not finish threw.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitProductListBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SuitProductListActivity activity;

    static {
        // Runs once at class load, so onClickStaticPart is set before any click can reach onClick.
        initStaticPart();
    }

    SuitProductListBackClickListener(SuitProductListActivity activity) {
        this.activity = activity;
    }

    // join point describing onClick for the click tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SuitProductListActivity.java", SuitProductListBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SuitProductListBackClickListener", "android.view.View", "v", "",
                "void"), 88);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                this.activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows whatever the aspect throws without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
