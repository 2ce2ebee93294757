/*
 * Click handler for the back button that finishes SudiyiActivity and reports each click to the
 * Sensors Data click aspect. A static join point is built once when the class loads, and each
 * click wraps it in a fresh join point.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 返回按钮点击
 */
class SudiyiBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final SudiyiActivity activity;

    static {
        initJoinPoints();
    }

    SudiyiBackClickListener(SudiyiActivity activity) {
        this.activity = activity;
    }

    // 初始化点击埋点的切入点
    private static void initJoinPoints() {
        Factory factory = new Factory("SudiyiActivity.java", SudiyiBackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SudiyiBackClickListener", "android.view.View", "v", "", "void"),
                110);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                activity.finish();
            } finally {
                // Sits in finally so the click is reported even when finish throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause; the
        // RuntimeException return type only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }
}
