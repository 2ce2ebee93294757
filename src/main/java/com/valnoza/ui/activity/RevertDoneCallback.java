/*
 * Handles the returned-order result for GownRevertActivity. Success stores revertDone and reports
 * true through onDataRequestDone.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RevertDoneBean;

class RevertDoneCallback extends ResultSubscriber {
    final GownRevertActivity activity;

    RevertDoneCallback(GownRevertActivity activity) {
        this.activity = activity;
    }

    public void handleRevertDone(RevertDoneBean revertDoneBean) {
        // The bean is stored before onDataRequestDone(true), so it is already set when the load is
        // reported.
        this.activity.revertDone = revertDoneBean;
        this.activity.onDataRequestDone(true);
    }

    @Override
    protected void onError(ResultException e) {
        // A failure reports false and leaves revertDone as it was.
        this.activity.onDataRequestDone(false);
    }

    @Override
    public void onNext(Object object) {
        handleRevertDone((RevertDoneBean) object);
    }
}
