package com.valnoza.ui.adapter.home;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页适配器
 */
class HomeMoreClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Fixed when the listener is created, so a click always reports the position bound at that
     * moment.
     */
    final int position;
    final HomeAdapter adapter;

    static {
        initStaticPart();
    }

    HomeMoreClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("HomeAdapter.java", HomeMoreClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.HomeMoreClickListener", "android.view.View", "v", "", "void"),
                319);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // With no listener registered the click does nothing here, but the tracking call
                // below still records it.
                if (this.adapter.clickListener != null) {
                    this.adapter.clickListener.onItemClick(v, this.position);
                }
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves onClick as it is, after tracking has
            // already run.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
