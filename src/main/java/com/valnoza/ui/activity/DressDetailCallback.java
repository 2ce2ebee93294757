/*
 * Handles the dress detail response for GownDetailActivity. Success stores the bean before calling
 * bindData, so the binding reads the new detail, and then calls endNetAssessData. An error calls
 * refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.DressDetailBean;

class DressDetailCallback extends ResultSubscriber {
    final GownDetailActivity activity;

    DressDetailCallback(GownDetailActivity activity) {
        this.activity = activity;
    }

    public void handleDetailLoaded(DressDetailBean dressDetailBean) {
        this.activity.dressDetail = dressDetailBean;
        this.activity.bindData();
        this.activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.refreshData();
    }

    @Override
    public void onNext(Object object) {
        handleDetailLoaded((DressDetailBean) object);
    }
}
