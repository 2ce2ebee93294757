/*
 * Publishes an instant record result as a RepaymentPlanEvent on the default EventBus. Success
 * sends true with the record; an error sends false with no data.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.InstantRecordRootBean;
import com.valnoza.ui.event.data.RepaymentPlanEvent;

import org.greenrobot.eventbus.EventBus;

class InstantRecordSubscriber extends ResultSubscriber<InstantRecordRootBean> {

    final ApiRequester api;

    InstantRecordSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(InstantRecordRootBean instantRecordRootBean) {
        postInstantRecord(instantRecordRootBean);
    }

    /**
     * A null record is posted as a success with null data, so listeners must check the payload as
     * well as the flag.
     */
    public void postInstantRecord(InstantRecordRootBean record) {
        EventBus.getDefault().post(new RepaymentPlanEvent(true, record));
    }

    @Override
    protected void onError(ResultException ex) {
        EventBus.getDefault().post(new RepaymentPlanEvent(false, null));
    }
}
