/*
 * Reports the result of a request returning a UserLikeReviewBean: it may show a point toast
 * through ActivityUtil, then posts a UserLikeReviewEvent on the default EventBus carrying the tag
 * and extra string given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserLikeReviewBean;
import com.valnoza.ui.event.api.UserLikeReviewEvent;
import com.valnoza.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

class UserLikeReviewSubscriber extends ResultSubscriber<UserLikeReviewBean> {
    final ApiRequester api;
    final String tag;
    final String extra;

    UserLikeReviewSubscriber(ApiRequester api, String tag, String extra) {
        this.api = api;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void onNext(UserLikeReviewBean resultData) {
        // Both null checks let a response with no body or no pointToastVO skip the toast while
        // still posting success.
        if (resultData != null && resultData.pointToastVO != null) {
            ActivityUtil.getInstance().showPoint(resultData.pointToastVO, false);
        }
        EventBus.getDefault().post(new UserLikeReviewEvent(true, tag, extra));
    }

    @Override
    protected void onError(ResultException resultException) {
        // Failure shows no toast, and the error message is not forwarded.
        EventBus.getDefault().post(new UserLikeReviewEvent(false, tag, extra));
    }
}
