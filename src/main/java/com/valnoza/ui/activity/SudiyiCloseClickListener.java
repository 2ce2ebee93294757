/*
 * Click handler for the close button that hides that button and reports each click to the Sensors
 * Data click aspect. The static join point is built once at class load, each click creates a join
 * point from it, and the finally block reports the click even if hiding the view throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关闭按钮点击
 */
class SudiyiCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final SudiyiActivity activity;

    static {
        initJoinPoints();
    }

    SudiyiCloseClickListener(SudiyiActivity activity) {
        this.activity = activity;
    }

    // 初始化点击埋点的切入点
    private static void initJoinPoints() {
        Factory factory = new Factory("SudiyiActivity.java", SudiyiCloseClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SudiyiCloseClickListener", "android.view.View", "v", "", "void"),
                117);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                // Only the close button itself is hidden; the map, sheet and list stay as they
                // are.
                activity.closeButton.setVisibility(View.GONE);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is passed on unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
