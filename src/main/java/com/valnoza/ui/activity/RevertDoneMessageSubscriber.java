/*
 * Handles a request on the revert-done screen that returns a string. On success, it opens that
 * string with NoticeHelper.openUrl. On failure, it shows the error message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.ToastUtil;

class RevertDoneMessageSubscriber extends ResultSubscriber {
    final RevertDoneActivity activity;

    RevertDoneMessageSubscriber(final RevertDoneActivity activity1) {
        activity = activity1;
    }

    public void handleResult(String s) {
        // Both the success and error paths dismiss loadingDialog, so the dialog closes whatever
        // the outcome.
        activity.loadingDialog.dismiss();
        NoticeHelper.openUrl(activity.mActivity, s);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNext(Object o) {
        handleResult((String) o);
    }
}
