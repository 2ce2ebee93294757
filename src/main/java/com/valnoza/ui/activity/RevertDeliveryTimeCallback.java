/*
 * Loads reservation times for RevertActivity. It hides the loading dialog, replaces reserveTimes
 * with the result, caches a non-empty result under key in reserveTimesByCourier, and picks a
 * default time. On failure it hides the dialog and toasts the message, leaving reserveTimes as
 * before.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.List;

class RevertDeliveryTimeCallback extends ResultSubscriber {
    final RevertActivity activity;
    final String key;

    RevertDeliveryTimeCallback(RevertActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public void handleDeliveryTimes(List<DeliveryReserveTimeBean> reserveTimes) {
        activity.loadingDialog.hide();
        activity.reserveTimes.clear();
        // An empty or null result still clears reserveTimes but stores nothing under key.
        if (CommonUtils.isNotEmpty(reserveTimes)) {
            activity.reserveTimes.addAll(reserveTimes);
            activity.reserveTimesByCourier.put(key, reserveTimes);
        }
        activity.setDefaultReserveTime();
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        activity.loadingDialog.hide();
        ToastUtil.showAppToast(responseThrowable.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleDeliveryTimes((List<DeliveryReserveTimeBean>) o);
    }
}
