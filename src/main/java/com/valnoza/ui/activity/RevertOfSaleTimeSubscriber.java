/*
 * Loads the reserve times for the selected courier on the for-sale screen. It replaces the
 * activity's list with them, caches them by courier id and then refreshes the submit state.
 */
package com.valnoza.ui.activity;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.DeliveryReserveTimeForSaleBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class RevertOfSaleTimeSubscriber extends ResultSubscriber {
    final RevertOfSaleActivity activity;

    RevertOfSaleTimeSubscriber(final RevertOfSaleActivity activity1, Context context) {
        super(context);
        activity = activity1;
    }

    public void handleTimeList(DeliveryReserveTimeForSaleBean timeBean) {
        // The list is cleared even when the reply has no times, so an empty answer leaves no stale
        // entries. In that case the cache is not written for the courier.
        activity.reserveTimes.clear();
        if (CommonUtils.isNotEmpty(timeBean.appointTimeVOList)) {
            activity.reserveTimes.addAll(timeBean.appointTimeVOList);
            // The cache key is the courier selected when the reply arrives, not when the request
            // was sent.
            activity.reserveTimesByCourier.put(activity.selectedCourier.courierId, timeBean.appointTimeVOList);
        }
        activity.refreshSubmitState();
    }

    @Override
    protected void onError(ResultException e) {
        // On error, the list, the cache and the submit state are left as they were.
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleTimeList((DeliveryReserveTimeForSaleBean) o);
    }
}
