/*
 * Ends onboarding after a request whose reply can carry a point toast. On success ActivityUtil
 * shows that toast before completeAndExit; on error completeAndExit runs alone, so the flow
 * finishes either way.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ActivityUtil;

class ToastSubscriber extends ResultSubscriber {

    final OnBoardingActivity activity;

    ToastSubscriber(OnBoardingActivity activity) {
        this.activity = activity;
    }

    public void handleToast(ToastShowBean data) {
        ActivityUtil.getInstance().showPoint(data, true);
        activity.completeAndExit();
    }

    @Override
    protected void onError(ResultException e) {
        activity.completeAndExit();
    }

    @Override
    public void onNext(Object t) {
        handleToast((ToastShowBean) t);
    }
}
