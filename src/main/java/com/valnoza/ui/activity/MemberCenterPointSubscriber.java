/*
 * Loads point data for MemberCenterActivity. A result is stored on the activity, the user info is
 * rebound and loading ends. An error shows its message and calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.PointItemMainBean;
import com.valnoza.utils.ToastUtil;

class MemberCenterPointSubscriber extends ResultSubscriber<PointItemMainBean> {
    final MemberCenterActivity activity;

    MemberCenterPointSubscriber(MemberCenterActivity activity) {
        this.activity = activity;
    }

    public void handlePointResult(PointItemMainBean pointItemMainBean) {
        // Stored before bindUserInfo and endNetAssessData run.
        activity.pointData = pointItemMainBean;
        activity.bindUserInfo();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToast(activity.mActivity, e.getMsg());
        activity.refreshData();
    }

    @Override
    public void onNext(PointItemMainBean pointItemMainBean) {
        handlePointResult(pointItemMainBean);
    }
}
