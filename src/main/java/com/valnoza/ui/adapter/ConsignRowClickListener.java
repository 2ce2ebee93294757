/*
 * Opens the detail screen of a consignment order when its row is tapped, passing the adapter's
 * activity and the order id from the bean captured at construction. The tap is then reported to
 * the analytics click aspect. Unlike the next-step handler, it opens the same screen whatever the
 * order's status is.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.ConsignDetailActivity;
import com.valnoza.ui.bean.ConsignOrderDetailListBean.ConsignOrderDetailBean;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignRowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final ConsignAdapter adapter;
    final ConsignOrderDetailListBean.ConsignOrderDetailBean bean;

    static {
        initStaticPart();
    }

    ConsignRowClickListener(ConsignAdapter consignOrderAdapter, ConsignOrderDetailListBean.ConsignOrderDetailBean consignOrderDetailBean) {
        this.adapter = consignOrderAdapter;
        this.bean = consignOrderDetailBean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConsignAdapter.java", ConsignRowClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ConsignRowClickListener", "android.view.View", "v", "", "void"), 233);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // The order id is read from the bean at tap time; the status is never checked on
                // this path.
                ConsignDetailActivity.start(this.adapter.activity, this.bean.oid);
            } finally {
                // Placed in finally, so the report happens even if starting the activity throws.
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
