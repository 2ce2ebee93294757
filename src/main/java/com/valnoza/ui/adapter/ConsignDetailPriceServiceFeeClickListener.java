/*
 * Asks the consignment price detail adapter to show its service fee dialog when the view is
 * tapped, then reports the tap to the analytics click aspect. It keeps only the adapter and no
 * item data, so every instance calls the same method.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignDetailPriceServiceFeeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final ConsignPriceDetailAdapter adapter;

    static {
        initStaticPart();
    }

    ConsignDetailPriceServiceFeeClickListener(ConsignPriceDetailAdapter consignPriceDetailAdapter) {
        this.adapter = consignPriceDetailAdapter;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConsignDetailPriceAdapter.java", ConsignDetailPriceServiceFeeClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ConsignDetailPriceServiceFeeClickListener", "android.view.View", "v", "", "void"), 102);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // Whatever this call throws is still followed by the analytics report, and is then
                // rethrown unchanged.
                this.adapter.showServiceFeeDialog();
            } finally {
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
