/*
 * Opens the item's renderInfo.showListButtonUrl in the given activity when the view is clicked,
 * then reports the click to the analytics aspect. A class-wide descriptor from the static block is
 * combined per click with this listener and the view, and reporting sits in finally so it runs
 * after openUrl returns or throws.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeCommonMoreIconClickListener implements View.OnClickListener {
    /**
     * Filled in by initStaticPart during class initialization, so makeJP never sees it unset.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final HomeCommonHolder holder;
    final Activity activity;
    final HomeItemBean item;

    static {
        initStaticPart();
    }

    HomeCommonMoreIconClickListener(HomeCommonHolder holder, Activity activity, HomeItemBean item) {
        this.holder = holder;
        this.activity = activity;
        this.item = item;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("HomeCommonHolder.java", HomeCommonMoreIconClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.HomeCommonMoreIconClickListener", "android.view.View", "v", "",
                "void"), 77);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Precondition: item.renderInfo must be non-null here; otherwise the
                // NullPointerException is reported through finally and then rethrown.
                NoticeHelper.openUrl(this.activity, this.item.renderInfo.showListButtonUrl);
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Whatever escaped, including a failure inside the aspect call, is rethrown without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
