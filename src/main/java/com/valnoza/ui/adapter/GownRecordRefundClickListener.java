/*
 * Opens the refund page for one rental order in a web view when its button is clicked. The app
 * configuration singleton builds the URL from the order's info id as a string, and the web view is
 * opened from the adapter's activity. After the navigation call returns or throws, the tracking
 * aspect receives the click's join point.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.GownListBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GownRecordRefundClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ RentRecordAdapter adapter;
    final /* synthetic */ GownListBean order;

    static {
        initStaticParts();
    }

    GownRecordRefundClickListener(RentRecordAdapter rentRecordAdapter, GownListBean gownListBean) {
        this.adapter = rentRecordAdapter;
        this.order = gownListBean;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("GownRecordAdapter.java", GownRecordRefundClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.GownRecordRefundClickListener", "android.view.View", "v", "", "void"),
                102);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The URL is built on each click, so it reflects what the configuration returns at
                // tap time rather than when the row was bound.
                NavigationUtils.openWebViewWithTitle((Context) this.adapter.activity, "", AppConfig.getInstance().getGownRefundUrl(String.valueOf(this.order.orderInfoId)));
            } finally {
                // Runs whether or not the configuration lookup or the navigation threw, so every
                // tap is tracked.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
