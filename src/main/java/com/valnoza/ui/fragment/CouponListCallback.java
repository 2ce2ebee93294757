/*
 * Receives the coupon list response for the Me fragment. A non-empty couponVOList goes to
 * updateCouponCount, and a failed request makes the fragment reload through refreshData.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback extends ResultSubscriber {

    final MeFragment fragment;

    CouponListCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleCouponData(CouponVOListBean bean) {
        // When isNotEmpty fails, nothing reaches updateCouponCount, so the shown count keeps its
        // earlier value.
        if (CommonUtils.isNotEmpty(bean.couponVOList)) {
            List<CouponBean> couponBeen = new ArrayList<>();
            couponBeen = bean.couponVOList;
            fragment.updateCouponCount(couponBeen);
        }
    }

    @Override
    protected void onError(ResultException e) {
        fragment.refreshData();
    }

    @Override
    public void onNext(Object obj) {
        handleCouponData((CouponVOListBean) obj);
    }
}
