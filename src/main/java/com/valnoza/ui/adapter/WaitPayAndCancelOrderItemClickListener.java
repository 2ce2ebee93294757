/*
 * Chooses where a click on an order row leads, based on the order's status. Unpaid or cancelled
 * orders open the cart order detail screen by order id. Every other status opens the record's
 * order detail, but only when a detail id exists. Tracking of the click runs afterwards in all
 * cases.
 */
package com.valnoza.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.ShoppingCartOrderDetailActivity;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderItemClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderAdapter adapter;
    final ShoppingCarBoughtOrderBean.OrderDetailListBean orderDetail;
    final RecordDetailBean recordDetail;

    static {
        initJoinPoints();
    }

    WaitPayAndCancelOrderItemClickListener(WaitPayAndCancelOrderAdapter adapter, ShoppingCarBoughtOrderBean.OrderDetailListBean orderDetail, RecordDetailBean recordDetail) {
        this.adapter = adapter;
        this.orderDetail = orderDetail;
        this.recordDetail = recordDetail;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderAdapter.java",
                WaitPayAndCancelOrderItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderItemClickListener", "android.view.View", "v",
                "", "void"), 83);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Putting the constant first tolerates a null status, which matches neither value
                // and so takes this branch. For example, status "CANCEL" fails this test and goes
                // to the else.
                if (!"ORDER_NOT_PAID".equals(orderDetail.orderStatus) && !"CANCEL".equals(orderDetail.orderStatus)) {
                    // A null or "" detailId opens nothing, but the click is still tracked.
                    if (!TextUtils.isEmpty(recordDetail.detailId)) {
                        NavigationUtils.openOrderDetail(adapter.activity, recordDetail);
                    }
                } else {
                    // Uses orderDetail.orderId, not the record bean, for unpaid and cancelled
                    // orders.
                    ShoppingCartOrderDetailActivity.start(adapter.activity, orderDetail.orderId);
                }
            } finally {
                // Executes in finally, so navigation failures are still reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original throwable unchanged. The return type only lets the caller write a
        // throw statement.
        throw (T) thrown;
    }
}
