/*
 * Passes a tap on a consignment price detail row to the adapter's listener, together with the row
 * position given at construction, when a listener is set. The tap is reported to the analytics
 * click aspect afterward, even if the listener throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignDetailPriceItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final ConsignPriceDetailAdapter adapter;
    final int position;

    static {
        initStaticPart();
    }

    ConsignDetailPriceItemClickListener(ConsignPriceDetailAdapter consignPriceDetailAdapter, int i) {
        this.adapter = consignPriceDetailAdapter;
        this.position = i;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConsignDetailPriceAdapter.java", ConsignDetailPriceItemClickListener.class);
        // Created once per class load in the static block, and shared by every instance's onClick.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ConsignDetailPriceItemClickListener", "android.view.View", "v", "", "void"), 122);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                if (this.adapter.listener != null) {
                    // Passes the clicked view itself with the stored position; for example, a
                    // listener built with position 2 calls onItemClick(v, 2).
                    this.adapter.listener.onItemClick(v, this.position);
                }
            } finally {
                // Runs in finally, so the report happens whether or not a listener was set or
                // succeeded.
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
