/*
 * Reports a click on an order's pay control to the adapter's pay listener, along with the row
 * position stored at construction. It then records the click through the analytics aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderPayClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderAdapter adapter;
    /**
     * Fixed when the listener is created and not recomputed on click.
     */
    final int position;

    static {
        initJoinPoints();
    }

    WaitPayAndCancelOrderPayClickListener(WaitPayAndCancelOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderAdapter.java",
                WaitPayAndCancelOrderPayClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderPayClickListener", "android.view.View", "v",
                "", "void"), 142);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The adapter field is read on each click. When it is null, nothing but tracking
                // happens.
                if (adapter.payListener != null) {
                    adapter.payListener.onViewPositioned(view, position);
                }
            } finally {
                // Sits in finally, so the report runs after the callback returns or throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is passed on without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
