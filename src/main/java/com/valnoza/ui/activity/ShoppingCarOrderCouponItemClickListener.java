/*
 * Toggles one coupon in the order screen's coupon list and records the choice on
 * ShoppingCarOrderActivity. It then refreshes couponAdapter so the rows redraw. The work runs
 * inside an AspectJ join point that is reported to the click-tracking aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ShoppingCartCouponListBean.CouponDetailVOSBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderCouponItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart pointcut = null;
    final CouponListInjector injector;
    /**
     * This is the list item the listener was bound to, and its isSelected flag is changed in
     * place.
     */
    final CouponDetailVOSBean coupon;

    static {
        initPointcut();
    }

    ShoppingCarOrderCouponItemClickListener(CouponListInjector injector, CouponDetailVOSBean coupon) {
        this.injector = injector;
        this.coupon = coupon;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderCouponItemClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.valnoza.ui.activity.ShoppingCarOrderCouponItemClickListener",
                "android.view.View", "v", "", "void"), 978);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                // The flag is flipped first because the next line picks the stored id from the new
                // state.
                this.coupon.isSelected = !this.coupon.isSelected;
                // Example: a coupon with couponId 12 tapped once is selected and 12 is stored, and
                // tapped again it is deselected and 0 is stored.
                this.injector.activity.selectedCouponId = this.coupon.isSelected ? this.coupon.couponId : 0;
                // Rebinds all rows so the toggled flag shows in the list.
                this.injector.activity.couponAdapter.notifyDataSetChanged();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
