/*
 * Posts a MembershipDaysEvent on the default EventBus for each result, tagged with the string
 * given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.MembershipDaysBean;
import com.valnoza.ui.event.api.MembershipDaysEvent;

import org.greenrobot.eventbus.EventBus;

class MembershipDaysSubscriber extends ResultSubscriber<MembershipDaysBean> {
    final ApiRequester api;

    final String tag;

    MembershipDaysSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(MembershipDaysBean resultData) {
        EventBus.getDefault().post(new MembershipDaysEvent(true, resultData, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure the bean is null and the error message is not forwarded, so listeners must
        // check the success flag before reading the data.
        EventBus.getDefault().post(new MembershipDaysEvent(false, null, tag));
    }
}
