/*
 * Receives the revert-done details from a network request, stores them on the activity, binds them
 * to the views and then ends the loading state.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RevertDoneBean;

class RevertDoneBeanSubscriber extends ResultSubscriber {
    final RevertDoneActivity activity;

    RevertDoneBeanSubscriber(final RevertDoneActivity activity1) {
        activity = activity1;
    }

    public void handleBean(RevertDoneBean httpResult) {
        activity.revertDoneBean = httpResult;
        activity.bindData();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        // Error code 105 closes the screen, and any other error calls refreshData on the activity.
        if (e.getCode() == 105) {
            activity.finish();
        } else {
            activity.refreshData();
        }
    }

    @Override
    public void onNext(Object o) {
        // The cast throws if the result is not a RevertDoneBean.
        handleBean((RevertDoneBean) o);
    }
}
