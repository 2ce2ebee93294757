/*
 * Takes the coupon-list network result and opens the activity's coupon sheet with it; an error
 * result only shows its message as a toast.
 */
package com.valnoza.ui.activity;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ShoppingCartCouponListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

/**
 * 描述：获取优惠券
 */
class CouponListSubscriber2 extends ResultSubscriber {
        final ShoppingCarOrderActivity activity;

        CouponListSubscriber2(ShoppingCarOrderActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        /**
         * Nothing happens when the bean is null or when CommonUtils.isNotEmpty rejects
         * couponDetailVOS, so an empty list opens no sheet.
         */
        public void showCoupons(ShoppingCartCouponListBean shoppingCartOrderBean) {
            if (shoppingCartOrderBean != null && CommonUtils.isNotEmpty(shoppingCartOrderBean.couponDetailVOS)) {
                activity.showCouponSheet(shoppingCartOrderBean.couponDetailVOS);
            }
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToast(e.getMsg());
        }

        @Override
        public void onNext(Object result) {
            // A result of any other type throws ClassCastException here.
            showCoupons((ShoppingCartCouponListBean) result);
        }
    }
