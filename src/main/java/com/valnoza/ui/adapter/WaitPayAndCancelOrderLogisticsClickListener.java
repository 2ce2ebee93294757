/*
 * Opens the logistics detail for one order, using its mail number, when the logistics control is
 * clicked, then hands the click to the analytics aspect. The listener holds the order bean itself.
 * The static block prepares the join-point description once for all instances.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderLogisticsClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderAdapter adapter;
    /**
     * The same bean instance given at construction. Its fields are read only when a click happens.
     */
    final ShoppingCarBoughtOrderBean.OrderDetailListBean orderDetail;

    static {
        initJoinPoints();
    }

    WaitPayAndCancelOrderLogisticsClickListener(WaitPayAndCancelOrderAdapter adapter, ShoppingCarBoughtOrderBean.OrderDetailListBean orderDetail) {
        this.adapter = adapter;
        this.orderDetail = orderDetail;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderAdapter.java",
                WaitPayAndCancelOrderLogisticsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderLogisticsClickListener", "android.view.View", "v",
                "", "void"), 185);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // mailNo is passed without any check here, so handling of a missing number rests
                // with openLogisticsDetail.
                NavigationUtils.openLogisticsDetail(adapter.activity, orderDetail.mailNo);
            } finally {
                // In finally, so tracking is not skipped when navigation throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets checked exceptions propagate out of onClick, which declares none.
        throw (T) thrown;
    }
}
