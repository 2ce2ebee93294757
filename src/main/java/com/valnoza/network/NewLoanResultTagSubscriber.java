/*
 * Posts an InitNewLoanResultEvent on the default EventBus for a NewLoanResultBean result. Success
 * carries an empty message and the bean; failure carries the ResultException's message and a null
 * bean. The constructor takes no tag and stores only the api reference.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NewLoanResultBean;
import com.valnoza.ui.event.other.InitNewLoanResultEvent;

import org.greenrobot.eventbus.EventBus;

class NewLoanResultTagSubscriber extends ResultSubscriber<NewLoanResultBean> {
    /*package*/ final ApiRequester api;

    /*package*/
    NewLoanResultTagSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(NewLoanResultBean data) {
        EventBus.getDefault().post(new InitNewLoanResultEvent(true, "", data));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new InitNewLoanResultEvent(false, e.getMsg(), null));
    }
}
