/*
 * Loads the share page data. On success it stores shareInfo and bannerInfo on the activity, swaps
 * products for productShareList, redraws the adapter, binds the header and ends the network
 * assessment. On error it calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserFavorListBean;

class ShareProductDataSubscriber extends ResultSubscriber {

    final ShareProductActivity activity;

    ShareProductDataSubscriber(ShareProductActivity activity) {
        this.activity = activity;
    }

    public void handleFavorData(UserFavorListBean data) {

        activity.shareInfo = data.shareInfo;
        activity.bannerInfo = data.bannerInfo;

        // Clearing before addAll replaces the whole list, so earlier products don't stay after a
        // reload.
        activity.products.clear();
        activity.products.addAll(data.productShareList);

        activity.adapter.notifyDataSetChanged();

        activity.bindHeaderData();

        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        handleFavorData((UserFavorListBean) o);
    }
}
