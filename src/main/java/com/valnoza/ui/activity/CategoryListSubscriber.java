/*
 * Applies a page of category products to RecommendActivity's list, in one of two modes chosen by
 * type. Type 3 appends a further page for load-more. Any other type replaces the list, toggles the
 * empty layout and load-more, and hides the loading view. Errors only end the matching spinner.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;

class CategoryListSubscriber extends ResultSubscriber {
    final RecommendActivity activity;
    final int type;

    CategoryListSubscriber(RecommendActivity activity, int i) {
        this.activity = activity;
        type = i;
    }

    public void handleCategoryResult(CategoryInfoBean categoryInfoBean) {
        // Wish info is updated against the global dislike tags before any product reaches the
        // adapter.
        ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
        if (type == 3) {
            activity.pageInfo = categoryInfoBean.pageInfo;
            if (com.valnoza.utils.CommonUtils.isNotEmpty(categoryInfoBean.productList))
                activity.productList.addAll(categoryInfoBean.productList);
            activity.productAdapter.notifyDataSetChanged();
            activity.recommendRecycler.loadMoreComplete();
        } else {
        activity.pageInfo = categoryInfoBean.pageInfo;
        // A replacing load clears the old items first. An empty result shows filterEmptyLayout and
        // turns load-more off on the recycler.
        activity.productList.clear();
        if (com.valnoza.utils.CommonUtils.isNotEmpty(categoryInfoBean.productList)) {
            activity.filterEmptyLayout.setVisibility(View.GONE);
            activity.recommendRecycler.setMoreEnabled(true);
            activity.productList.addAll(categoryInfoBean.productList);
        } else {
            activity.filterEmptyLayout.setVisibility(View.VISIBLE);
            activity.recommendRecycler.setMoreEnabled(false);
        }
        activity.productAdapter.notifyDataSetChanged();
        activity.hideLoading();
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        // Only types 3 and 4 get cleanup here; any other type leaves the view as it is.
        if (type == 3)
            activity.recommendRecycler.loadMoreComplete();
        else if (type == 4)
            activity.hideLoading();
    }

    @Override
    public void onNext(Object obj) {
        handleCategoryResult((CategoryInfoBean) obj);
    }
}
