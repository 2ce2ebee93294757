/*
 * Stores the RevertDoneBean from the network in RevertActivity.revertDone and reports success with
 * onLoadFinished(true). An error reports onLoadFinished(false) and keeps the previous value.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RevertDoneBean;

class RevertDoneCallback2 extends ResultSubscriber {
    final RevertActivity activity;

    RevertDoneCallback2(RevertActivity activity) {
        this.activity = activity;
    }

    public void handleRevertDone(RevertDoneBean revertDoneBean) {
        // Assigned before onLoadFinished runs, so the new value is already in place during that
        // call.
        activity.revertDone = revertDoneBean;
        activity.onLoadFinished(true);
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        activity.onLoadFinished(false);
    }

    @Override
    public void onNext(Object o) {
        handleRevertDone((RevertDoneBean) o);
    }
}
