/*
 * Opens the wish's sizeUrl in a web view through NavigationUtils.openWebView, passing the
 * activity's mActivity as the Context. Afterwards it reports the click to the Sensors Analytics
 * ViewOnClickListenerAspectj in a finally block. The static join point for onClick is created once
 * when the class initializes and reused for every click.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.NavigationUtils;

class WishArriverSizeTipsClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishArriverActivity activity;
    final WishBean wish;

    WishArriverSizeTipsClickListener(WishArriverActivity activity, WishBean wishBean) {
        this.activity = activity;
        this.wish = wishBean;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WishArriverActivity.java", WishArriverSizeTipsClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.WishArriverSizeTipsClickListener", "android.view.View", "v", "", "void"), 416);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            // A fresh runtime join point per click binds this listener and the clicked view to the
            // shared static part.
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                NavigationUtils.openWebView((Context) this.activity.mActivity, this.wish.sizeUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing and the original throwable is thrown as-is.
        // The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
