/*
 * Handles a tap on a coupon row of SelectCouponActivity. A coupon whose status is not 3 only shows
 * a toast, chosen by whether its useLimit parses above zero. A status-3 coupon starts a
 * fetchRecommend request with its id when payType is 100. Otherwise the screen closes with
 * RESULT_OK. The coupon goes in the "coupon" extra unless it is already selected. Each tap is
 * reported to the click analytics aspect in finally.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 优惠券选择页面-优惠券条目点击监听
 */
class CouponItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Shared by all instances and set once by the static initializer.
     */
    private static JoinPoint.StaticPart onItemClickPart = null;

    final SelectCouponActivity activity;

    static {
        initJoinPoints();
    }

    CouponItemClickListener2(SelectCouponActivity activity) {
        this.activity = activity;
    }

    // AspectJ 埋点织入的静态连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectCouponActivity.java", CouponItemClickListener2.class);
        onItemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.SelectCouponActivity$1",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 104);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                CouponBean bean = activity.coupons.get(position);

                if (bean.status != 3) {
                    // useLimit is a string that NumberParser reads as a number. A value above zero
                    // picks select_coupon_1; zero or below picks select_coupon_error.
                    if (NumberParser.parseDouble(bean.useLimit) > 0) {
                        ToastUtil.showToast(activity.mActivity, activity.getString(R.string.select_coupon_1));
                    } else {
                        ToastUtil.showToast(activity.mActivity, activity.getString(R.string.select_coupon_error));
                    }
                } else {
                    if (activity.payType == 100) {
                        // On this path the screen stays open; no result is set and finish is not
                        // called.
                        ApiRequester.getInstance().fetchRecommend(String.valueOf(bean.couponId));
                    } else {
                        Intent intent = new Intent();
                        // Tapping the coupon that is already selected still returns RESULT_OK, but
                        // with an intent that has no coupon extra.
                        if (!bean.isSelect) {
                            intent.putExtra("coupon", bean);
                        }
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            } finally {
                // In finally, so taps that only show a toast, or that throw, are reported too.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 埋点切面方法声明了 Throwable，这里原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the caught Throwable is thrown again without being
        // wrapped.
        throw (T) thrown;
    }
}
