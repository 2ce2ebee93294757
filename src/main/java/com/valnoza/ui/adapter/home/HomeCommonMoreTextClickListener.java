/*
 * Opens the item's renderInfo.showListButtonUrl in the supplied activity on click, and reports
 * each click to the analytics aspect. The static block creates one onClick descriptor when the
 * class loads. Each click wraps that descriptor with this listener and the view into a join point,
 * which finally passes on whether or not openUrl succeeds.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeCommonMoreTextClickListener implements View.OnClickListener {
    /**
     * One descriptor for all instances, written once by the static initializer.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final HomeCommonHolder holder;
    final Activity activity;
    final HomeItemBean item;

    static {
        initStaticPart();
    }

    HomeCommonMoreTextClickListener(HomeCommonHolder holder, Activity activity, HomeItemBean item) {
        this.holder = holder;
        this.activity = activity;
        this.item = item;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("HomeCommonHolder.java", HomeCommonMoreTextClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.HomeCommonMoreTextClickListener", "android.view.View", "v", "",
                "void"), 71);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // renderInfo is dereferenced directly, so it must be present on the item; a null
                // makes this throw before any URL is opened.
                NoticeHelper.openUrl(this.activity, this.item.renderInfo.showListButtonUrl);
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through a method that declares none.
        throw (T) thrown;
    }
}
