/*
 * Opens the wish's delayDescUrl through NoticeHelper, using the activity's mActivity, when the
 * view is clicked, then reports the click to the Sensors Analytics ViewOnClickListenerAspectj. A
 * static join point describing onClick is built once when the class loads. Each click wraps it in
 * a runtime join point that carries this listener and the clicked view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.NoticeHelper;

class WishArriverDelayInfoClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishArriverActivity activity;
    final WishBean wish;

    WishArriverDelayInfoClickListener(WishArriverActivity activity, WishBean wishBean) {
        this.activity = activity;
        this.wish = wishBean;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WishArriverActivity.java", WishArriverDelayInfoClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.WishArriverDelayInfoClickListener", "android.view.View", "v", "", "void"), 404);
    }

    static {
        // Runs once at class initialization, so joinPoint is already set before any click can
        // reach onClick.
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                NoticeHelper.openUrl(this.activity.mActivity, this.wish.delayDescUrl);
            } finally {
                // Sits in finally so the analytics aspect is told of the click even when opening
                // the URL throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
