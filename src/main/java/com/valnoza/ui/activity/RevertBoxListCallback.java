/*
 * Caches the nearby box list under the selected courier's id in sudiyiBoxesByCourier and shows it.
 * On failure showNearbyBoxes gets null and nothing is cached.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SudiyiBoxBean;

import java.util.List;

class RevertBoxListCallback extends ResultSubscriber {
    final RevertActivity activity;

    RevertBoxListCallback(RevertActivity activity) {
        this.activity = activity;
    }

    public void handleBoxList(final List<SudiyiBoxBean> boxes) {
        // The key is read when the result arrives, so the list is stored under whichever courier
        // is selected at that moment.
        activity.sudiyiBoxesByCourier.put(activity.selectedCourier.courierId, boxes);
        activity.showNearbyBoxes(boxes);
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        activity.showNearbyBoxes(null);
    }

    @Override
    public void onNext(Object o) {
        handleBoxList((List<SudiyiBoxBean>) o);
    }
}
