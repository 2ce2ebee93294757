/*
 * Handles a tap on a consignment order's tip according to the order's status. Orders in logistics
 * or accepted open the logistics screen with the order and courier trade ids. Accounted orders
 * open the account screen, and any other status does nothing beyond the analytics report. The bean
 * and adapter are fixed at construction, and the status is read when the tap happens.
 */
package com.valnoza.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.LogisticInfoForSaleActivity;
import com.valnoza.ui.bean.ConsignOrderDetailListBean.ConsignOrderDetailBean;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignTipClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final ConsignAdapter adapter;
    final ConsignOrderDetailListBean.ConsignOrderDetailBean bean;

    static {
        initStaticPart();
    }

    ConsignTipClickListener(ConsignAdapter consignOrderAdapter, ConsignOrderDetailListBean.ConsignOrderDetailBean consignOrderDetailBean) {
        this.adapter = consignOrderAdapter;
        this.bean = consignOrderDetailBean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConsignAdapter.java", ConsignTipClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ConsignTipClickListener", "android.view.View", "v", "", "void"), 241);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // Only IN_LOGISTICS and ACCEPTED match here; BACKING, which the next-step handler
                // sends to logistics, takes no action on this path.
                if (TextUtils.equals("IN_LOGISTICS", this.bean.consignOrderStatus) || TextUtils.equals("ACCEPTED", this.bean.consignOrderStatus)) {
                    LogisticInfoForSaleActivity.start(this.adapter.activity, this.bean.oid, this.bean.courierTradeId);
                } else if (TextUtils.equals("ACCOUNTED", this.bean.consignOrderStatus)) {
                    // This branch needs only the activity and uses none of the order's fields.
                    NavigationUtils.openAccount(this.adapter.activity);
                }
            } finally {
                // Runs after either branch, or after none when the status matches neither.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable as it is, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
