/*
 * Handles a click on a ShoppingBuyFragment control by opening the main screen with argument 0 and
 * then finishing the fragment's host activity. Each click builds a join point from a static part
 * prepared once at class load, and the click analytics aspect receives it after the navigation has
 * run.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    /**
     * Set once by preClinit from the static initializer, and read by onClick to build each join
     * point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ShoppingBuyFragment fragment;

    // 埋点切面使用的静态连接点
    private static void preClinit() {
        Factory factory = new Factory("ShoppingBuyFragment.java", BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingBuyFragment$5", "android.view.View", "v", "", "void"), 129);
    }

    BackClickListener(ShoppingBuyFragment shoppingBuyFragment) {
        this.fragment = shoppingBuyFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Built before the navigation, so the finally block can report the click even when
            // openMain or finish throws.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NavigationUtils.openMain(this.fragment.mActivity, 0);
                // Runs only after openMain returns, so if openMain throws, the activity stays open
                // but the click is still reported.
                this.fragment.mActivity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow casts to an unchecked type parameter, so any Throwable, checked or not,
            // propagates unchanged without a wrapper.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        preClinit();
    }
}
