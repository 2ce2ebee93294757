/*
 * Opens the order detail in refund mode for one record when its refund control is clicked, then
 * reports the click to the analytics aspect. Refund mode is signalled by setting a flag on the
 * record bean itself before navigation.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderRefundClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderAdapter adapter;
    /**
     * The reference the adapter passed in, so writes in onClick change that same bean.
     */
    final RecordDetailBean recordDetail;

    static {
        initJoinPoints();
    }

    WaitPayAndCancelOrderRefundClickListener(WaitPayAndCancelOrderAdapter adapter, RecordDetailBean recordDetail) {
        this.adapter = adapter;
        this.recordDetail = recordDetail;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderAdapter.java",
                WaitPayAndCancelOrderRefundClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderRefundClickListener", "android.view.View", "v",
                "", "void"), 170);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Must come before openOrderDetail so that call sees the flag. Nothing here sets
                // it back to false, so the bean keeps it after the click.
                recordDetail.isRefund = true;
                NavigationUtils.openOrderDetail(adapter.activity, recordDetail);
            } finally {
                // Reporting is in finally, so it happens even if navigation fails.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
