/*
 * Handles the look show detail reply. On success it stores the detail on the activity, binds it
 * and ends the loading state. On error it shows the message and calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoDetailBean;
import com.valnoza.utils.ToastUtil;

class SharePhotoCallback extends ResultSubscriber<SharePhotoDetailBean> {

    final NewPersonalLookShowActivity activity;

    SharePhotoCallback(NewPersonalLookShowActivity activity) {
        this.activity = activity;
    }

    public void handleDetail(SharePhotoDetailBean data) {
        // Set before the bind step, and ShareBitmapFunc2 later reads activity.detail when building
        // the share payload.
        activity.detail = data;
        activity.bindFeedbackDetail();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToast(activity.mActivity, exception.getMsg());
        activity.refreshData();
    }

    @Override
    public void onNext(SharePhotoDetailBean data) {
        handleDetail(data);
    }
}
