/*
 * Handles a tap on a shortlist product. It records a "shortlist_click" count with AdhocTracker,
 * then opens the product's itemUrl through NoticeHelper. The click is reported to the Sensors Data
 * aspect through an AspectJ join point in a finally block, so the aspect runs even if tracking or
 * navigation throws.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NoticeHelper;

class NewClothesdShortlistClickListener implements View.OnClickListener {
    final HomeAdapter holder;
    /**
     * The product whose itemUrl is opened; the URL is read at click time from this captured
     * object.
     */
    final ProductBean product;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdShortlistClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdShortlistClickListener", "android.view.View", "v", "", "void"), 257);
    }

    NewClothesdShortlistClickListener(HomeAdapter adapter, ProductBean product) {
        this.holder = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // Tracked before navigation, so the count is recorded even when opening the URL
                // fails.
                AdhocTracker.track("shortlist_click", 1);
                // The adapter context must be an Activity; otherwise the cast throws and the
                // exception is rethrown after the aspect.
                NoticeHelper.openUrl((Activity) holder.context, product.itemUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
