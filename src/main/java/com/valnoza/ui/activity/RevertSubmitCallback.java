/*
 * Handles the return submission. Success opens the success screen, sets RESULT_OK for the caller
 * and finishes this activity. Error code 101 gets a dedicated dialog, and any other error shows
 * its message in a toast.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.utils.ToastUtil;

class RevertSubmitCallback extends ResultSubscriber {
    final GownRevertActivity activity;

    RevertSubmitCallback(GownRevertActivity activity) {
        this.activity = activity;
    }

    public void handleRevertResult(RevertResultBean revertResultBean) {
        // The result bean is not read; every successful submission takes this path.
        this.activity.startActivity(new Intent(this.activity.mActivity, RevertSuccessNoFeedbackActivity.class));
        this.activity.setResult(Activity.RESULT_OK);
        // startActivity and setResult run before finish(), so the next screen and the result are
        // in place while this activity still exists.
        this.activity.finish();
    }

    @Override
    protected void onError(ResultException e) {
        if (e.getCode() == 101) {
            this.activity.showRevertErrorDialog();
        } else {
            ToastUtil.showToastCompat(this.activity.mActivity, e.getMsg());
        }
    }

    @Override
    public void onNext(Object object) {
        handleRevertResult((RevertResultBean) object);
    }
}
