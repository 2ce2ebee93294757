/*
 * Click handler for the retry button that reloads lockers around SudiyiActivity's stored starting
 * point and reports each click to the Sensors Data click aspect. It shows the loading view, hides
 * itself, switches the screen to its loading state and calls loadNearbyBoxes; the finally block
 * reports the click whether or not the reload throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 重试按钮点击
 */
class SudiyiRetryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final SudiyiActivity activity;

    static {
        initJoinPoints();
    }

    SudiyiRetryClickListener(SudiyiActivity activity) {
        this.activity = activity;
    }

    // 初始化点击埋点的切入点
    private static void initJoinPoints() {
        Factory factory = new Factory("SudiyiActivity.java", SudiyiRetryClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SudiyiRetryClickListener", "android.view.View", "v", "", "void"),
                124);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                // Without a stored location the click does nothing beyond the analytics report,
                // and the retry button stays visible.
                if (activity.location != null) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.retryButton.setVisibility(View.GONE);

                    activity.showLoading();

                    // Uses the same starting point as the first load, so the same locker area is
                    // requested again.
                    activity.loadNearbyBoxes(activity.location.longitude, activity.location.latitude);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
