/*
 * Receives the category list for the consign seller screen. On success the activity renders the
 * categories and ends its loading state; on failure it calls the activity's refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ConsignCategoryBean;

class CategoryLoadCallback extends ResultSubscriber<ConsignCategoryBean> {
    final ConsignSellerActivity activity;

    CategoryLoadCallback(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    public void onCategoriesLoaded(ConsignCategoryBean consignCategoryBean) {
        this.activity.showCategories(consignCategoryBean);
        // Called after showCategories so the loading state ends with the list already in place.
        this.activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.refreshData();
    }

    @Override
    public void onNext(ConsignCategoryBean consignCategoryBean) {
        onCategoriesLoaded(consignCategoryBean);
    }
}
