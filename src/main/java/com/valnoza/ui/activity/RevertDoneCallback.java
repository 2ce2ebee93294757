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
        // The bean is stored before onLoadFinished(true), so it is already set when the load is
        // reported.
        this.activity.revertDoneBean = revertDoneBean;
        this.activity.onLoadFinished(true);
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.onLoadFinished(false);
    }

    @Override
    public void onNext(Object object) {
        handleRevertDone((RevertDoneBean) object);
    }
}
