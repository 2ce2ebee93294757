/*
 * Takes the box info response for SuitcaseActivity, stores and displays it, then broadcasts it on
 * the default EventBus.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.event.common.BoxInfoEvent;

import org.greenrobot.eventbus.EventBus;

class SuitcaseBoxInfoSubscriber extends ResultSubscriber {
    final SuitcaseActivity activity;

    SuitcaseBoxInfoSubscriber(SuitcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        this.handleBoxInfo((BoxAllInfoBean) result);
    }

    @Override
    protected void onError(ResultException e) {
        // A failure starts a new load and shows no message.
        this.activity.refreshData();
    }

    public void handleBoxInfo(BoxAllInfoBean boxInfo) {
        // Assigned before refreshBoxStatus, so the activity field already holds the new result
        // when that call runs.
        this.activity.boxInfo = boxInfo;
        this.activity.refreshBoxStatus();
        this.activity.endNetAssessData();
        // Posted last, after the screen is updated. The event carries the activity's toString()
        // along with the data.
        EventBus.getDefault().post(new BoxInfoEvent(true, boxInfo, this.activity.mActivity.toString()));
    }
}
