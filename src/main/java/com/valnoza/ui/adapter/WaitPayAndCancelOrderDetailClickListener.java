/*
 * Passes a click on an order's detail control to the adapter's detail listener, together with the
 * row position fixed when the listener was built. It then reports the click to the analytics
 * aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderDetailClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderAdapter adapter;
    /**
     * Index captured at construction. The click reports this value even if the row's adapter
     * position has changed since.
     */
    final int position;

    static {
        initJoinPoints();
    }

    WaitPayAndCancelOrderDetailClickListener(WaitPayAndCancelOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderAdapter.java",
                WaitPayAndCancelOrderDetailClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderDetailClickListener", "android.view.View", "v",
                "", "void"), 134);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // A null detailListener turns the click into a tracking-only event.
                if (adapter.detailListener != null) {
                    adapter.detailListener.onViewPositioned(view, position);
                }
            } finally {
                // Reporting sits in finally, so it happens whether or not the callback throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The caught throwable is rethrown as it is, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
