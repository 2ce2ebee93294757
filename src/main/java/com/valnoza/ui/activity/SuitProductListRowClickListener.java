/*
 * Opens the size dialog for a suit when its row is clicked, and reports the click to the tracking
 * aspect. The listener keeps the injector and the suit bound to that row. It reaches the activity
 * through the injector and passes the suit's virtualPid with its first two products to
 * showSizeDialog.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SuitProductListBean.SuitProductList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitProductListRowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SuitProductInjector injector;
    final SuitProductList suit;

    static {
        initStaticPart();
    }

    SuitProductListRowClickListener(SuitProductInjector injector, SuitProductList suitProductList) {
        this.injector = injector;
        this.suit = suitProductList;
    }

    // join point describing onClick for the click tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SuitProductListActivity.java", SuitProductListRowClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SuitProductListRowClickListener", "android.view.View", "v",
                "", "void"), 156);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Missing slots become null: a suit with one product yields (virtualPid, product
                // 0, null), an empty list yields two nulls, and products past index 1 are ignored.
                this.injector.activity.showSizeDialog(
                        suit.virtualPid,
                        suit.suitProduct.size() > 0 ? suit.suitProduct.get(0) : null,
                        suit.suitProduct.size() > 1 ? suit.suitProduct.get(1) : null);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The generic T is inferred as RuntimeException here, so checked throwables pass
            // through without a throws clause.
            throw rethrow(throwable);
        }
    }

    // rethrows whatever the aspect throws without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
