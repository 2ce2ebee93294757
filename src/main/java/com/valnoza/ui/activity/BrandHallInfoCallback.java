/*
 * Receives brand info for the brand hall, with a loadType that picks one of two paths. Type 1 is
 * the first load: it stores the info, rebuilds tagItems and reports the outcome through
 * onDataLoaded. Type 4 is a filter result: it hides the loading view, stores the info and
 * re-parses the brand data. On success any other type does nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.utils.CommonUtils;

class BrandHallInfoCallback extends ResultSubscriber<BrandInfoBean> {

    final BrandHallActivity activity;
    final int loadType;

    BrandHallInfoCallback(BrandHallActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onNext(BrandInfoBean data) {
        onInfoLoaded(data);
    }

    public void onInfoLoaded(BrandInfoBean data) {
        if (loadType == 1) {
            activity.brandInfo = data;
            // tagItems is cleared first, so a response without tags leaves the list empty rather
            // than keeping stale tags.
            activity.tagItems.clear();
            if (CommonUtils.isNotEmpty(activity.brandInfo.brandtag_list)) {
                activity.tagItems.addAll(activity.brandInfo.brandtag_list);
            }
            activity.onDataLoaded(true);
        } else if (loadType == 4) {
            activity.hideLoading();
            activity.brandInfo = data;
            activity.parseBrandData();
        }
    }

    @Override
    protected void onError(ResultException exception) {
        if (loadType == 1) {
            activity.onDataLoaded(false);
        } else {
            activity.hideLoading();
            activity.refreshData();
        }
    }
}
