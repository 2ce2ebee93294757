/*
 * Loads the brand hall's collection, banner and lookbook lists into the activity's shared item
 * lists. The loadType it was created with decides how the result is shown: 1 reports the outcome
 * through onDataLoaded, and 2 redraws the adapter and closes the pull-down refresh header. Any
 * other loadType still updates the lists but changes nothing on screen.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BrandCollectionBean;
import com.valnoza.utils.CommonUtils;

class BrandHallCollectionCallback extends ResultSubscriber<BrandCollectionBean> {

    final BrandHallActivity activity;
    /**
     * Chooses the branch in both onCollectionLoaded and onError, so it must be the same value the
     * request was started with.
     */
    final int loadType;

    BrandHallCollectionCallback(BrandHallActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onNext(BrandCollectionBean data) {
        onCollectionLoaded(data);
    }

    public void onCollectionLoaded(BrandCollectionBean data) {
        // Each list is replaced only when the response holds a non-empty list for it. A null or
        // empty list in the response leaves the content already on screen in place.
        if (CommonUtils.isNotEmpty(data.brandCollection)) {
            activity.hallItems.clear();
            activity.hallItems.addAll(data.brandCollection);
        }
        if (CommonUtils.isNotEmpty(data.brandBanner)) {
            activity.bannerItems.clear();
            activity.bannerItems.addAll(data.brandBanner);
        }
        if (CommonUtils.isNotEmpty(data.lookbook)) {
            activity.lookbookItems.clear();
            activity.lookbookItems.addAll(data.lookbook);
        }
        //loadType 1 首次加载，2 pull down加载
        if (loadType == 1) {
            activity.onDataLoaded(true);
        } else if (loadType == 2) {
            // A pull-down refresh can finish before the adapter has been created, so the notify
            // call is skipped when the adapter is null.
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            // finishRefresh is given true on success and false on error.
            activity.refreshLayout.finishRefresh(true);
        }
    }

    @Override
    protected void onError(ResultException exception) {
        if (loadType == 1) {
            activity.onDataLoaded(false);
        } else if (loadType == 2) {
            activity.refreshLayout.finishRefresh(false);
        }
    }
}
