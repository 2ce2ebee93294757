/*
 * Handles taps in NewSelectCoupon2Activity's coupon list. A coupon with status 3 becomes the
 * activity result and the screen closes; other coupons get an explanatory toast. Every click is
 * also reported to an AspectJ-based analytics aspect through a join point.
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

class SelectCoupon2ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static description of the onItemClick execution, shared by all instances and filled in once
     * by initPointcuts.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final NewSelectCoupon2Activity activity;

    SelectCoupon2ItemClickListener(NewSelectCoupon2Activity newSelectCoupon2Activity) {
        this.activity = newSelectCoupon2Activity;
    }

    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("NewSelectCoupon2Activity.java", SelectCoupon2ItemClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.NewSelectCoupon2Activity$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 133);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, new Object[]{adapterView, view, org.aspectj.runtime.internal.Conversions.intObject(i), org.aspectj.runtime.internal.Conversions.longObject(j)});
            try {
                // The tapped position is used as an index into the activity's coupons list, which
                // must match the adapter's order.
                CouponBean couponBean = this.activity.coupons.get(i);
                if (couponBean.status == 3) {
                    Intent intent = new Intent();
                    // A coupon that is already selected is returned without the "coupon" extra.
                    // Otherwise the coupon travels back in the intent under "coupon".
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
                // Runs in finally so the click is reported to the analytics aspect even if
                // handling throws.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(clickJoinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The type-parameter cast is erased at run time, letting the original checked or unchecked
        // throwable propagate without a throws clause.
        throw (T) throwable;
    }

    static {
        // Creates the static join-point part when the class loads, before any click arrives.
        initPointcuts();
    }
}
