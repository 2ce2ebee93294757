/*
 * Opens a home item's url in the adapter's activity when the view is clicked, and hands every
 * click to the analytics aspect. The join-point descriptor is built once per class in the static
 * block. onClick pairs it with this listener and the view, and reports it in finally, so a click
 * whose openUrl throws is still counted.
 */
package com.valnoza.ui.adapter.home;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页适配器
 */
class HomeBannerClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer, before any instance can exist, and shared by every click
     * on every instance.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final HomeAdapter adapter;
    final HomeItemBean item;

    static {
        initStaticPart();
    }

    HomeBannerClickListener(HomeAdapter adapter, HomeItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("HomeAdapter.java", HomeBannerClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.HomeBannerClickListener", "android.view.View", "v", "", "void"),
                262);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NoticeHelper.openUrl(this.adapter.activity, this.item.url);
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
        // T is erased, so the cast does nothing at runtime and the original Throwable, checked or
        // not, leaves unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
