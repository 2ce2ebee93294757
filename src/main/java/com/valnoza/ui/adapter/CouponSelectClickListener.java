/*
 * Reports the template id of a tapped coupon to the adapter's listener when one is set, then
 * passes the tap to the analytics click aspect. The coupon is bound at construction, so each
 * instance always reports the same coupon.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CouponBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CouponSelectClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final CouponListAdapter adapter;
    final CouponBean bean;

    static {
        initStaticPart();
    }

    CouponSelectClickListener(CouponListAdapter couponListAdapter, CouponBean couponBean) {
        this.adapter = couponListAdapter;
        this.bean = couponBean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CouponAdapter.java", CouponSelectClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.CouponSelectClickListener", "android.view.View", "v", "", "void"), 145);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                if (this.adapter.listener != null) {
                    // Only the couponTemplateId is passed, not the bean or a position, so the
                    // receiver identifies the coupon by that id alone.
                    this.adapter.listener.onCouponSelected(this.bean.couponTemplateId);
                }
            } finally {
                // In finally, so the tap is reported even with no listener set or when the
                // listener throws.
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
