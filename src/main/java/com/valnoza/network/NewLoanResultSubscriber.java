/*
 * Posts a ResetInitNewLoanResultEvent on the default EventBus for a NewLoanResultBean result.
 * Success carries an empty message and the bean; failure carries the ResultException's message and
 * a null bean. No tag or request code is attached.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NewLoanResultBean;
import com.valnoza.ui.event.other.ResetInitNewLoanResultEvent;

import org.greenrobot.eventbus.EventBus;

class NewLoanResultSubscriber extends ResultSubscriber<NewLoanResultBean> {

    /*package*/ final ApiRequester api;

    /*package*/
    NewLoanResultSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(NewLoanResultBean data) {
        EventBus.getDefault().post(new ResetInitNewLoanResultEvent(true, "", data));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new ResetInitNewLoanResultEvent(false, e.getMsg(), null));
    }
}
