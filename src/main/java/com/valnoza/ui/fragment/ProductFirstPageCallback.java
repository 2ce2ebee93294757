/*
 * Loads the first page of products for PersonLookProductFragment. On success it updates wish state
 * against AppConfig.dislikeTagList, stores pageInfo for PersonProductLoadMoreListener, replaces
 * the fragment's products with the new list and ends the loading state; on error it prints the
 * stack trace and calls refreshData.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;

class ProductFirstPageCallback extends ResultSubscriber<CategoryInfoBean> {

    final PersonLookProductFragment fragment;

    ProductFirstPageCallback(PersonLookProductFragment $owner) {
        super();
        this.fragment = $owner;
    }

    @Override
    public void onNext(CategoryInfoBean categoryInfoBean) {
        ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
        fragment.pageInfo = categoryInfoBean.pageInfo;
        // Clearing first makes a reload replace the list, whereas ProductNextPageCallback appends.
        fragment.products.clear();
        fragment.products.addAll(categoryInfoBean.productList);
        fragment.adapter.notifyDataSetChanged();
        fragment.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        fragment.refreshData();
    }
}
