/*
 * Handles the response of the claimable-coupon query. An error shows the server message as a
 * toast. A null or empty list shows a toast and stops. A non-empty list opens the fragment's
 * coupon dialog and fills its adapter.
 */
package com.valnoza.liveroom.ui.fragment;

import android.content.Context;

import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

class LiveRoomChatCouponListCallback extends ResultCallback<CouponList> {
    final LiveRoomChatCouponClickListener clickListener;

    LiveRoomChatCouponListCallback(LiveRoomChatCouponClickListener clickListener, Context context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtils.showSlotTipToast(ex.getMsg());
    }

    @Override
    public void onNext(CouponList couponList) {
        if (couponList == null || !CommonUtils.isNotEmpty(couponList.userCanGetCouponDetailVOList)) {
            ToastUtils.showSlotTipToast("暂无优惠券可领");
            return;
        }
        this.clickListener.fragment.showLiveRoomCouponDialog();
        // The fragment field keeps the same list reference that is passed to couponAdapter on the
        // next line, so later reads of userCanGetCouponDetailVOList see what the adapter was
        // given.
        this.clickListener.fragment.userCanGetCouponDetailVOList = couponList.userCanGetCouponDetailVOList;
        this.clickListener.fragment.couponAdapter.updateData(this.clickListener.fragment.userCanGetCouponDetailVOList);
    }
}
