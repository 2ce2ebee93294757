/*
 * Posts a UserWalletInfoEvent on the default EventBus for each result, tagged with the string
 * given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserWalletInfoBean;
import com.valnoza.ui.event.api.UserWalletInfoEvent;

import org.greenrobot.eventbus.EventBus;

class WalletInfoSubscriber extends ResultSubscriber<UserWalletInfoBean> {
    final ApiRequester api;

    final String tag;

    WalletInfoSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(UserWalletInfoBean resultData) {
        EventBus.getDefault().post(new UserWalletInfoEvent(true, tag, resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure the wallet bean is null and the error message is dropped, so listeners must
        // check the success flag before using the data.
        EventBus.getDefault().post(new UserWalletInfoEvent(false, tag, null));
    }
}
