/*
 * Posts a DefaultDataEvent on the default EventBus carrying the home-page list on success, or a
 * false flag with null data on error. The event holds no tag or request code.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.HomePageListBean;
import com.valnoza.ui.event.data.DefaultDataEvent;

import org.greenrobot.eventbus.EventBus;

class HomePageListSubscriber extends ResultSubscriber<HomePageListBean> {
    /*package*/ final ApiRequester api;

    /*package*/
    HomePageListSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(HomePageListBean data) {
        EventBus.getDefault().post(new DefaultDataEvent(true, data));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new DefaultDataEvent(false, null));
    }
}
