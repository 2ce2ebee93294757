/*
 * Passes a short-list page result to the activity, or on error only the end of loading. Both carry
 * the page type fixed at construction, so the activity knows which kind of request finished.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ShortListV2ResultBean;

class ShortListPageCallback extends ResultSubscriber {
    final ShortListActivity activity;
    final int pageType;

    ShortListPageCallback(ShortListActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    public void handleShortList(ShortListV2ResultBean shortListV2ResultBean) {
        this.activity.handleResult(shortListV2ResultBean, this.pageType);
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.finishLoading(this.pageType);
    }

    @Override
    public void onNext(Object t) {
        handleShortList((ShortListV2ResultBean) t);
    }
}
