/*
 * Posts an ExpressInfoEvent on the default EventBus for a courier lookup, tagged with the caller's
 * request code. When a non-empty reverse flag was given, two courier fields are reassigned before
 * posting.
 */
package com.valnoza.network;

import android.text.TextUtils;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CourierInfo;
import com.valnoza.ui.event.data.ExpressInfoEvent;

import org.greenrobot.eventbus.EventBus;

class CourierInfoSubscriber extends ResultSubscriber<CourierInfo> {
    /*package*/ final ApiRequester api;
    final int requestCode;
    final String reverseFlag;

    /*package*/
    CourierInfoSubscriber(ApiRequester api, int requestCode, String reverseFlag) {
        this.api = api;
        this.requestCode = requestCode;
        this.reverseFlag = reverseFlag;
    }

    @Override
    public void onNext(CourierInfo data) {
        // With a non-empty reverseFlag, returnCourier takes reverseCourierInfo and outCourier
        // takes obverseCourierInfo. A null or empty flag posts the data exactly as received.
        if (!TextUtils.isEmpty(reverseFlag)){
            data.returnCourier = data.reverseCourierInfo;
            data.outCourier = data.obverseCourierInfo;
        }
        EventBus.getDefault().post(new ExpressInfoEvent(true, data, requestCode));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new ExpressInfoEvent(false, null, requestCode));
    }
}
