/*
 * Opens the default refund detail for a record's order id when the refund detail control is
 * clicked, then reports the click to the analytics aspect. The join-point description is created
 * once in the static block. Each click only adds this listener and the clicked view.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderRefundDetailClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderAdapter adapter;
    final RecordDetailBean recordDetail;

    static {
        initJoinPoints();
    }

    WaitPayAndCancelOrderRefundDetailClickListener(WaitPayAndCancelOrderAdapter adapter, RecordDetailBean recordDetail) {
        this.adapter = adapter;
        this.recordDetail = recordDetail;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderAdapter.java",
                WaitPayAndCancelOrderRefundDetailClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderRefundDetailClickListener", "android.view.View", "v",
                "", "void"), 198);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Uses the record's orderId, read at click time from the bean held since
                // construction.
                NavigationUtils.openRefundDetailDefault(adapter.activity, recordDetail.orderId);
            } finally {
                // Placed in finally, so the report still happens if navigation throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // An unchecked cast to an erased T rethrows the original throwable without needing a
        // throws clause.
        throw (T) thrown;
    }
}
