/*
 * Applies a coupon claim result to the product detail dialog. On success it sets canGetStatus to 2
 * on the coupon whose templateId matches, or on every coupon in dialog.userCoupons when clearAll
 * is set. It then refreshes the coupon list, the button and the bound coupons, and shows any
 * non-empty text from the server.
 */
package com.valnoza.widget;

import android.content.Context;
import android.text.TextUtils;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.utils.ToastUtil;

class CouponGetSubscriber extends ResultSubscriber {
    final NewProductDetailBottomSheetDialog dialog;
    final boolean clearAll;
    final String templateId;

    CouponGetSubscriber(NewProductDetailBottomSheetDialog dialog, Context context, boolean clearAll, String templateId) {
        super(context);
        this.dialog = dialog;
        this.clearAll = clearAll;
        this.templateId = templateId;
    }

    public void onCouponReceived(String result) {
        if (!clearAll) {
            for (CouponList.UserCanGetCouponDetailVOListBean realCoupon : dialog.userCoupons) {
                // The loop stops at the first match, so if two coupons share a templateId only the
                // first one is marked.
                if (realCoupon.templateId.equals(templateId)) {
                    realCoupon.canGetStatus = 2;
                    break;
                }
            }
        } else {
            for (CouponList.UserCanGetCouponDetailVOListBean realCoupon : dialog.userCoupons) {
                realCoupon.canGetStatus = 2;
            }
        }
        dialog.couponAdapter.notifyDataSetChanged();
        dialog.updateCouponButton();
        dialog.bindCoupons();

        if (null != result && !TextUtils.isEmpty(result)) {
            ToastUtil.showAppToast(result);
        }
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtil.showAppToast(ex.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // The success payload is cast to String, so a payload of another type throws
        // ClassCastException.
        onCouponReceived((String) o);
    }
}
