/*
 * Handles the result of submitting feedback. On success it stores the returned ToastShowBean,
 * installs a listener for the status view reaching LoadSuccess, and posts retryRunnable after two
 * seconds. On error it re-enables submit, shows the tip text, removes any status listener and
 * shows the server message.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.utils.ToastUtil;

/**
 * 提交评价加载完成
 */
class RevertSuccessToastObserver extends ResultSubscriber<ToastShowBean> {
    RevertSuccessToastObserver(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;

    public void onToastLoaded(ToastShowBean showToast) {
        activity.toastBean = showToast;
        activity.statusView.setStatusChangedListener(new RevertSuccessStatusListener(this));
        activity.statusView.postDelayed(activity.retryRunnable, 2000L);
    }

    @Override
    protected void onError(ResultException e) {
        activity.submitView.setEnabled(true);
        activity.tipText.setVisibility(View.VISIBLE);
        activity.statusView.setStatusChangedListener(null);
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(ToastShowBean showToast) {
        onToastLoaded(showToast);
    }
}
