/*
 * Opens the customer-service screen from the order detail page when the service control is
 * clicked, and reports each click to the click-tracking aspect. A shared static descriptor for
 * onClick is built once at class load. onClick builds a join point from it and the clicked view.
 * It calls NavigationUtils.openQiyuService with the activity's mActivity, two empty strings and
 * two nulls.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

class ShoppingCartOrderDetailServiceClickListener
implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    /**
     * Supplies the context for the call, through its mActivity field read at click time.
     */
    final ShoppingCartOrderDetailActivity activity;

    static {
        initStaticPart();
    }

    ShoppingCartOrderDetailServiceClickListener(ShoppingCartOrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShoppingCartOrderDetailActivity.java",
                ShoppingCartOrderDetailServiceClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View",
                "", "", "void"), 242);
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, view);
            try {
                NavigationUtils.openQiyuService(activity.mActivity, "", "", null, null);
            } finally {
                // The finally block reports the click even if opening the service screen throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
