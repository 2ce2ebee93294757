/*
 * Handles taps in NewSelectCouponActivity's coupon list. A coupon with status 3 is returned to the
 * caller as the activity result and the activity closes; any other coupon gets a toast explaining
 * why it cannot be used. Each click is also reported to an AspectJ-based analytics aspect through
 * a join point.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static description of the onItemClick execution, shared by all instances and set once by
     * initPointcuts in the static initializer.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final NewSelectCouponActivity activity;

    CouponItemClickListener(NewSelectCouponActivity newSelectCouponActivity) {
        this.activity = newSelectCouponActivity;
    }

    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("NewSelectCouponActivity.java", CouponItemClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.NewSelectCouponActivity$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 141);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, new Object[]{adapterView, view, org.aspectj.runtime.internal.Conversions.intObject(i), org.aspectj.runtime.internal.Conversions.longObject(j)});
            try {
                // The position indexes the activity's coupons list directly, so that list must be
                // in the same order as the adapter.
                CouponBean couponBean = (CouponBean) this.activity.coupons.get(i);
                if (couponBean.status == 3) {
                    Intent intent = new Intent();
                    // Tapping an already selected coupon returns RESULT_OK with no coupon extra.
                    // An unselected coupon is put in the intent under "coupon".
                    if (!couponBean.isSelect) {
                        intent.putExtra("coupon", couponBean);
                    }
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                } else if (NumberParser.parseDouble(couponBean.useLimit) > 0.0d) {
                    ToastUtil.showToast(this.activity.mActivity, this.activity.getString(R.string.new_coupon_no_product_enable_tip2));
                } else {
                    ToastUtil.showToast(this.activity.mActivity, this.activity.getString(R.string.new_coupon_no_product_enable_tip));
                }
            } finally {
                // Placed in finally so the analytics call happens even when the click handling
                // throws.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(clickJoinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to the type parameter is erased at run time, so the original throwable
        // propagates unchanged while callers need not declare it.
        throw (T) throwable;
    }

    static {
        // Builds the static join-point part before any click can be handled.
        initPointcuts();
    }
}
