/*
 * Appends another page of category products. It updates pageInfo, adds the products after the ones
 * already shown, refreshes the adapter and returns the list to its pull-to-load state.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;

class WishArriverCategoryMoreCallback extends ResultSubscriber {
    final WishArriverActivity activity;

    WishArriverCategoryMoreCallback(WishArriverActivity activity) {
        this.activity = activity;
    }

    public void handleCategoryInfoMore(CategoryInfoBean result) {
        activity.pageInfo = result.pageInfo;
        activity.productBeans.addAll(result.productList);
        activity.adapter.notifyDataSetChanged();
        activity.arriverList.showPullToLoad();
    }

    /**
     * On error pageInfo is unchanged. Restoring pull-to-load therefore lets the next load-more ask
     * for the same page again.
     */
    @Override
    protected void onError(ResultException e) {
        activity.arriverList.showPullToLoad();
    }

    @Override
    public void onNext(Object o) {
        handleCategoryInfoMore((CategoryInfoBean) o);
    }
}
