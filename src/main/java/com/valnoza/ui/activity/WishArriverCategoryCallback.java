/*
 * Replaces the product list with a fresh category reply. It stores pageInfo for later paging,
 * clears productBeans, adds the new products and refreshes the adapter. Errors are ignored and the
 * list stays as it was.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;

class WishArriverCategoryCallback extends ResultSubscriber {
    final WishArriverActivity activity;

    WishArriverCategoryCallback(WishArriverActivity activity) {
        this.activity = activity;
    }

    public void handleCategoryInfo(CategoryInfoBean result) {
        activity.pageInfo = result.pageInfo;
        // Clearing before adding makes this a full replace, unlike the load-more callback, which
        // only appends.
        activity.productBeans.clear();
        activity.productBeans.addAll(result.productList);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ResultException e) {

    }

    @Override
    public void onNext(Object o) {
        handleCategoryInfo((CategoryInfoBean) o);
    }
}
