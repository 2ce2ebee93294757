/*
 * Handles the brand-list request of ConsignBrandSelectActivity. On success it binds the brands and
 * then ends the network-loading state. On failure it logs the stack trace and calls refreshData
 * instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ConsignBrandInfoBean;

class ConsignBrandDetailSubscriber extends ResultSubscriber {
    final ConsignBrandSelectActivity activity;

    ConsignBrandDetailSubscriber(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }

    public void onBrandInfoLoaded(ConsignBrandInfoBean infoBean) {
        activity.bindBrandList(infoBean);
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        e.printStackTrace();
        //接口错误
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        // The emitted value must be a ConsignBrandInfoBean.
        onBrandInfoLoaded((ConsignBrandInfoBean) o);
    }
}
