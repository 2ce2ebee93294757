/*
 * Fills the coupon screen from a CouponVOListBean result. It replaces both lists, passes the
 * user's points to the adapter and redraws it, or shows the empty layout when both lists are
 * empty. endNetAssessData follows either way; errors call refreshData instead.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.utils.CommonUtils;

class CouponListSubscriber extends ResultSubscriber {
    final SelectJiaYiCouponActivity activity;

    CouponListSubscriber(SelectJiaYiCouponActivity activity) {
        this.activity = activity;
    }

    public void handleCouponList(CouponVOListBean couponList) {
        // One non-empty list is enough: no coupons but two more coupons still shows the list view.
        if ((CommonUtils.isNotEmpty(couponList.couponVOList)) || (CommonUtils.isNotEmpty(couponList.moreCouponList))) {
            activity.couponList.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            // Both lists are cleared even when only one has new data, so no entries from an
            // earlier load remain.
            activity.coupons.clear();
            activity.moreCoupons.clear();
            if (CommonUtils.isNotEmpty(couponList.couponVOList))
                activity.coupons.addAll(couponList.couponVOList);
            if (CommonUtils.isNotEmpty(couponList.moreCouponList))
                activity.moreCoupons.addAll(couponList.moreCouponList);
            // Points are set before notifyDataSetChanged so the redrawn rows read the new value.
            activity.adapter.setPoints(couponList.userPoint);
            activity.adapter.notifyDataSetChanged();
        } else {
            // In this branch coupons and moreCoupons keep their old entries; only visibility
            // changes.
            activity.couponList.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object result) {
        handleCouponList((CouponVOListBean) result);
    }
}
