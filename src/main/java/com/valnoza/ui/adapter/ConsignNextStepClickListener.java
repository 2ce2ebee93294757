/*
 * Chooses the next screen for a consignment order from its status string when the next-step
 * control is tapped. The screen opens from the adapter's activity with the order id and, where
 * needed, the courier trade id. Statuses are tested one branch at a time in a fixed order. A
 * status that matches none, including null, opens nothing but is still reported to the analytics
 * click aspect.
 */
package com.valnoza.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.ConsignChangePriceConfirmActivity;
import com.valnoza.ui.activity.ConsignDetailActivity;
import com.valnoza.ui.activity.ConsignPriceConfirmActivity;
import com.valnoza.ui.activity.DressSaleActivity;
import com.valnoza.ui.activity.LogisticInfoForSaleActivity;
import com.valnoza.ui.activity.RevertOfSaleActivity;
import com.valnoza.ui.bean.ConsignOrderDetailListBean.ConsignOrderDetailBean;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignNextStepClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final ConsignAdapter adapter;
    final ConsignOrderDetailListBean.ConsignOrderDetailBean bean;

    static {
        initStaticPart();
    }

    ConsignNextStepClickListener(ConsignAdapter consignOrderAdapter, ConsignOrderDetailListBean.ConsignOrderDetailBean consignOrderDetailBean) {
        this.adapter = consignOrderAdapter;
        this.bean = consignOrderDetailBean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConsignAdapter.java", ConsignNextStepClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ConsignNextStepClickListener", "android.view.View", "v", "", "void"), 252);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // TextUtils.equals returns false for a null status compared with a literal, so a
                // missing status falls through every branch without throwing.
                if (TextUtils.equals("WAITING_SEND", this.bean.consignOrderStatus)) {
                    DressSaleActivity.start(this.adapter.activity);
                } else if (TextUtils.equals("APPOINTED", this.bean.consignOrderStatus)) {
                    // The APPOINTED branch is the only one that passes true, along with both the
                    // order id and the courier trade id.
                    RevertOfSaleActivity.start(this.adapter.activity, this.bean.oid, true, this.bean.courierTradeId);
                } else if (TextUtils.equals("IN_LOGISTICS", this.bean.consignOrderStatus) || TextUtils.equals("ACCEPTED", this.bean.consignOrderStatus) || TextUtils.equals("BACKING", this.bean.consignOrderStatus)) {
                    // Three statuses share the logistics screen; for example, ACCEPTED opens
                    // LogisticInfoForSaleActivity with oid and courierTradeId.
                    LogisticInfoForSaleActivity.start(this.adapter.activity, this.bean.oid, this.bean.courierTradeId);
                } else if (TextUtils.equals("WAITING_SET_PRICE", this.bean.consignOrderStatus)) {
                    ConsignPriceConfirmActivity.start(this.adapter.activity, this.bean.oid, false);
                } else if (TextUtils.equals("WAITING_CONFIRM_BACK", this.bean.consignOrderStatus)) {
                    // WAITING_CONFIRM_BACK opens the same detail screen a plain row tap does.
                    ConsignDetailActivity.start(this.adapter.activity, this.bean.oid);
                } else if (TextUtils.equals("WAITING_ON_SHELF", this.bean.consignOrderStatus) || TextUtils.equals("RETURNING_ORDER", this.bean.consignOrderStatus) || TextUtils.equals("ON_SHELF", this.bean.consignOrderStatus)) {
                    // Three shelf-related statuses open the change-price screen, with the same
                    // false flag the price-confirm branch passes.
                    ConsignChangePriceConfirmActivity.start(this.adapter.activity, this.bean.oid, false);
                }
            } finally {
                // The report runs after whichever branch ran, or after none.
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
