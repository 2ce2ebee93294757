/*
 * Refreshes RevertActivity with a new RevertDoneBean. It hides the loading dialog, stores the
 * bean, empties the per-courier caches of reservation times and boxes, then rebuilds the courier
 * options. On error it hides the dialog and calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RevertDoneBean;

class RevertDoneRefreshCallback extends ResultSubscriber {
    final RevertActivity activity;

    RevertDoneRefreshCallback(RevertActivity activity) {
        this.activity = activity;
    }

    public void handleRevertDone(RevertDoneBean revertDoneBean) {
        activity.loadingDialog.hide();
        activity.revertDone = revertDoneBean;
        activity.reserveTimesByCourier.clear();
        activity.sudiyiBoxesByCourier.clear();
        activity.updateCouriers();
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        activity.loadingDialog.hide();
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        handleRevertDone((RevertDoneBean) o);
    }
}
