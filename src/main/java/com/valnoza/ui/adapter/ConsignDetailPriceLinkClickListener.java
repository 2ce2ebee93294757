/*
 * Opens the price-detail link of one consignment price entry when it is tapped, handing the
 * adapter's activity and the entry's URL to NoticeHelper.openUrl. The entry is captured at
 * construction, but its URL field is read at click time. The tap is then reported to the analytics
 * click aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ConsignPriceInfoDetailListBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignDetailPriceLinkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final ConsignPriceDetailAdapter adapter;
    final ConsignPriceInfoDetailListBean bean;

    static {
        initStaticPart();
    }

    ConsignDetailPriceLinkClickListener(ConsignPriceDetailAdapter consignPriceDetailAdapter, ConsignPriceInfoDetailListBean consignPriceInfoDetailListBean) {
        this.adapter = consignPriceDetailAdapter;
        this.bean = consignPriceInfoDetailListBean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConsignDetailPriceAdapter.java", ConsignDetailPriceLinkClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ConsignDetailPriceLinkClickListener", "android.view.View", "v", "", "void"), 129);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // Because the field is read here rather than in the constructor, a change to the
                // bean's URL after binding is picked up on the next tap.
                NoticeHelper.openUrl(this.adapter.activity, this.bean.priceInfoDetailUrl);
            } finally {
                // In finally, so a failure while opening the URL still leaves the click reported
                // before the throwable propagates.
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
