/*
 * Receives the box exception history list and shows it in the activity's RecyclerView. Whether the
 * load succeeds or fails, the activity's loading state is then moved on: endNetAssessData after a
 * success, refreshData after an error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BoxExceptionBean;

import java.util.List;

class BoxExceptionListCallback extends ResultSubscriber<List<BoxExceptionBean>> {

    final BoxExceptionActivity activity;

    BoxExceptionListCallback(BoxExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<BoxExceptionBean> data) {
        onListLoaded(data);
    }

    public void onListLoaded(List<BoxExceptionBean> data) {
        // Any exception thrown while the adapter is built or attached is printed and dropped, so
        // endNetAssessData still runs and the loading state is always ended.
        try {
            activity.recyclerView.setAdapter(activity.createHistoryAdapter(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException exception) {
        activity.refreshData();
    }
}
