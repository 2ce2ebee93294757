/*
 * Handles a successful confirm response for one box. It records the guideConfirmBox flag in
 * DefaultInfoPrefs, reloads the fragment's data and opens the review screen if the box is
 * unreviewed. A failure only shows the error message as a toast.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.activity.RevertSuccessActivity;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ToastUtil;

class GuideConfirmCallback extends ResultSubscriber<String> {
    private final SuitcaseingFragment fragment;
    private final BoxListBean box;

    GuideConfirmCallback(SuitcaseingFragment suitcaseingFragment, BoxListBean boxListBean) {
        this.fragment = suitcaseingFragment;
        this.box = boxListBean;
    }

    public void onConfirmReceived(String data) {
        DefaultInfoPrefs.getInstance().setBoolean("guideConfirmBox", true);
        fragment.getDefaultData();
        // Here only isFeedback equal to 0 opens the review screen, a narrower test than the not-1
        // check in FeedbackClickListener. A null box skips this step.
        if (box != null && box.isFeedback == 0) {
            RevertSuccessActivity.start(fragment.mActivity, box.orderInfoId, "签收评价");
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(String s) {
        onConfirmReceived(s);
    }
}
