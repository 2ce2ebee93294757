/*
 * Loads the delivery reservation times for GownRevertActivity. Success replaces deliveryTimes and
 * reports true through onDataRequestDone; an error reports false and leaves the list alone.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;

import java.util.List;

class DeliveryTimeCallback extends ResultSubscriber {
    final GownRevertActivity activity;

    DeliveryTimeCallback(GownRevertActivity activity) {
        this.activity = activity;
    }

    public void handleDeliveryTimes(List<DeliveryReserveTimeBean> times) {
        // Unlike the address callback, the list is cleared even for an empty result, so an empty
        // response empties deliveryTimes.
        this.activity.deliveryTimes.clear();
        this.activity.deliveryTimes.addAll(times);
        this.activity.onDataRequestDone(true);
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.onDataRequestDone(false);
    }

    @Override
    public void onNext(Object object) {
        handleDeliveryTimes((List) object);
    }
}
