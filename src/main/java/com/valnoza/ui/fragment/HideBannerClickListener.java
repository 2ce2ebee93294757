/*
 * Hides the fragment's noticeLayout when clicked, setting it to GONE so that it also gives up its
 * space in the layout. The click is reported to the analytics aspect through a join point made
 * from a static part prepared at class load.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HideBannerClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ShoppingBuyFragment fragment;

    // 埋点切面使用的静态连接点
    private static void preClinit() {
        Factory factory = new Factory("ShoppingBuyFragment.java", HideBannerClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingBuyFragment$1", "android.view.View", "v", "", "void"), 82);
    }

    HideBannerClickListener(ShoppingBuyFragment shoppingBuyFragment) {
        this.fragment = shoppingBuyFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // noticeLayout is read at click time, so it must already be set on the fragment or
                // this throws a NullPointerException, which the finally block still reports.
                this.fragment.noticeLayout.setVisibility(View.GONE);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable is thrown as is rather than
        // wrapped.
        throw (T) thrown;
    }

    static {
        // Fills onClickStaticPart before any instance can handle a click.
        preClinit();
    }
}
