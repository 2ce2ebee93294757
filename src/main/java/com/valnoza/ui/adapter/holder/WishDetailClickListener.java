/*
 * Opens the product detail page for a wish item in WishHolder. It passes the holder's context, the
 * productId parsed as an int, an empty string and the bean's path. Tracking runs in finally and
 * throwables are rethrown unchecked, as in the other click listeners here.
 */
package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the product detail of the wish.
 */
class WishDetailClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final WishBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("WishHolder.java", WishDetailClickListener.class);
        // Built once when the class loads and reused for every click.
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.WishDetailClickListener", "android.view.View", "v", "", "void"), 242);
    }

    final WishHolder holder;

    WishDetailClickListener(WishHolder wishHolder, WishBean wishBean) {
        this.holder = wishHolder;
        this.bean = wishBean;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // Reads productId and path at click time from the bean captured at construction;
                // the context also comes from the holder at click time.
                NavigationUtils.openProductDetail(this.holder.context, NumberParser.parseInt(this.bean.productId), "", this.bean.path);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP_clickAspect);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
