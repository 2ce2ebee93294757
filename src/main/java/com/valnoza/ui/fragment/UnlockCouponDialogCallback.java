/*
 * Positive-button handler for the unlock-coupon dialog. When the bean says an unlock coupon is
 * held, the fragment's useUnlockCoupon runs. Otherwise, if the bean has an itemId,
 * PointShopActDetailActivity opens with that id under "item_id". With neither, the press does
 * nothing.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.activity.PointShopActDetailActivity;
import com.valnoza.ui.bean.UserClosetBean;

/**
 * 解锁优惠券回调
 */
class UnlockCouponDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final SuitcaseFragment fragment;
    final UserClosetBean.OrderRestriction.UnlockCouponBean coupon;

    UnlockCouponDialogCallback(SuitcaseFragment fragment,
                               UserClosetBean.OrderRestriction.UnlockCouponBean unlockCouponBean) {
        super();
        this.fragment = fragment;
        coupon = unlockCouponBean;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Checked first, so itemId is ignored whenever a coupon is held.
        if (coupon.hasUnlockCoupon) {
            fragment.useUnlockCoupon();
        } else if (!TextUtils.isEmpty(coupon.itemId)) {
            //去兑换
            Intent intent = new Intent(fragment.mActivity, PointShopActDetailActivity.class);
            intent.putExtra("item_id", coupon.itemId);
            fragment.mActivity.startActivity(intent);
        }
    }
}
