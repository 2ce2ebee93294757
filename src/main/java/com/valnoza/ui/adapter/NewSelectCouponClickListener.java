/*
 * Passes a tapped coupon's template id to the coupon listener held by CouponListAdapter2, then
 * reports the tap to the Sensors Analytics aspect. The coupon bean is stored when the listener is
 * built, so the id sent is the one bound at that time and is not read from the view. The join
 * point signature is made once in the static initializer.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CouponBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewSelectCouponClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final com.valnoza.ui.adapter.CouponListAdapter2 adapter;
    final CouponBean coupon;

    static {
        initPointcut();
    }

    NewSelectCouponClickListener(com.valnoza.ui.adapter.CouponListAdapter2 adapter, CouponBean coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewSelectCouponAdapter.java", NewSelectCouponClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewSelectCouponClickListener", "android.view.View", "v", "", "void"), 142);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // With no listener set, the tap only reaches the aspect. Only couponTemplateId is
                // passed on, not the view or the whole bean.
                if (this.adapter.listener != null) {
                    this.adapter.listener.onCouponClick(this.coupon.couponTemplateId);
                }
            } finally {
                // Runs in finally, so the aspect sees the tap even if onCouponClick throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jPont);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
