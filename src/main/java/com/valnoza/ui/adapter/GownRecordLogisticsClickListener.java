/*
 * Opens the logistics information screen for one rental order when its button is clicked. The
 * order's info id is converted to a string and passed to the navigation helper, with the adapter's
 * activity as the Context. The handler body runs inside a try whose finally hands the per-click
 * join point to the tracking aspect.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.GownListBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GownRecordLogisticsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ RentRecordAdapter adapter;
    final /* synthetic */ GownListBean order;

    static {
        initStaticParts();
    }

    GownRecordLogisticsClickListener(RentRecordAdapter rentRecordAdapter, GownListBean gownListBean) {
        this.adapter = rentRecordAdapter;
        this.order = gownListBean;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("GownRecordAdapter.java", GownRecordLogisticsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.GownRecordLogisticsClickListener", "android.view.View", "v", "", "void"),
                113);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The id is read from the order bean at click time and sent as text; for example,
                // an id of 1024 is passed as "1024".
                NavigationUtils.openLogisticsInfo((Context) this.adapter.activity, String.valueOf(this.order.orderInfoId));
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrowing through the generic helper lets checked exceptions escape onClick, which
            // declares none, without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
