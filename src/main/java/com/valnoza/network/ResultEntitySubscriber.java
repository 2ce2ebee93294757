/*
 * Posts a FeedbackResultEvent on the default EventBus from a ResultEntity that reaches onNext with
 * its code still unchecked.
 */
package com.valnoza.network;

import com.valnoza.R;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.FeedbackResultEvent;
import com.valnoza.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

class ResultEntitySubscriber extends ResultSubscriber<ResultEntity> {
    /*package*/ final ApiRequester api;

    /*package*/
    ResultEntitySubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(ResultEntity data) {
        // Here a non-100 code counts as failure, yet the server's msg is posted in both branches.
        if (data.code == 100) {
            EventBus.getDefault().post(new FeedbackResultEvent(true, data.msg));
        } else {
            EventBus.getDefault().post(new FeedbackResultEvent(false, data.msg));
        }
    }

    @Override
    protected void onError(ResultException e) {
        // Stream errors ignore the exception and post a fixed string resource instead.
        EventBus.getDefault().post(new FeedbackResultEvent(false, ResourceUtils.getString(R.string.yies_netw_connect_failed_check_network)));
    }
}
