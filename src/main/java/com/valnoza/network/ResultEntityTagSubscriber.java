/*
 * Posts a UserConfirmBoxEvent on the default EventBus for a ResultEntity, always carrying the tag
 * given at construction.
 */
package com.valnoza.network;

import com.valnoza.R;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.UserConfirmBoxEvent;
import com.valnoza.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

class ResultEntityTagSubscriber extends ResultSubscriber<ResultEntity> {
    /*package*/ final ApiRequester api;
    final String tag;

    /*package*/
    ResultEntityTagSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(ResultEntity data) {
        // The code is checked here: 100 posts success and any other code posts failure, and both
        // forward the server's msg.
        if (data.code == 100) {
            EventBus.getDefault().post(new UserConfirmBoxEvent(true, data.msg, tag));
        } else {
            EventBus.getDefault().post(new UserConfirmBoxEvent(false, data.msg, tag));
        }
    }

    @Override
    protected void onError(ResultException e) {
        // Errors drop the exception's message and send a fixed string resource instead.
        EventBus.getDefault().post(new UserConfirmBoxEvent(false, ResourceUtils.getString(R.string.yies_netw_connect_failed_check_network), tag));
    }
}
