/*
 * Starts payment for the order on the detail screen when the pay control is clicked, and reports
 * each click to the click-tracking aspect. A shared static descriptor for onClick is built once
 * when the class loads. onClick combines it with the clicked view into a join point. It then
 * passes the activity and its current orderId and orderNo to the activity's static access$6100
 * method.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class ShoppingCartOrderDetailPayClickListener
implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final ShoppingCartOrderDetailActivity activity;

    static {
        initStaticPart();
    }

    ShoppingCartOrderDetailPayClickListener(ShoppingCartOrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShoppingCartOrderDetailActivity.java",
                ShoppingCartOrderDetailPayClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View",
                "", "", "void"), 220);
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, view);
            try {
                // orderId and orderNo are read when the click happens, so they match the order the
                // activity holds at that moment.
                ShoppingCartOrderDetailActivity.access$6100(activity, activity.orderId, activity.orderNo);
            } finally {
                // This is in a finally block, so the click is reported even if access$6100 throws.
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
