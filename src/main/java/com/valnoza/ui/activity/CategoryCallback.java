/*
 * Applies a category product page to the short-list activity. Each result first has its products'
 * wish info updated against the global dislike tag list. It then replaces or extends the
 * activity's product list, stores the page info and notifies the adapter. The page type fixed at
 * construction decides whether the list is replaced or appended, and which loading indicator is
 * stopped.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ToastUtil;

class CategoryCallback extends ResultSubscriber {
    final ShortListActivity activity;
    final int pageType;

    CategoryCallback(ShortListActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    public void handleCategory(CategoryInfoBean categoryInfoBean) {
        // Type 2 replaces the list and stops both the load-more and pull-to-refresh indicators, so
        // a refresh after scrolling through 3 pages of 10 leaves only the 10 new items.
        if (this.pageType == 2) {
            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageInfo = categoryInfoBean.pageInfo;
            this.activity.products.clear();
            this.activity.products.addAll(categoryInfoBean.productList);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.productRecyclerView.loadMoreComplete();
            this.activity.refreshLayout.finishRefresh();
        } else if (this.pageType == 3) {
            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageInfo = categoryInfoBean.pageInfo;
            this.activity.products.addAll(categoryInfoBean.productList);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.productRecyclerView.loadMoreComplete();
        } else {
            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageInfo = categoryInfoBean.pageInfo;
            this.activity.products.clear();
            this.activity.products.addAll(categoryInfoBean.productList);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.endNetAssessData();
        }
    }

    @Override
    protected void onError(ResultException e) {
        // Only types 1, 2 and 3 react to errors. Type 1 toasts and ends loading, type 2 ends
        // pull-to-refresh, type 3 ends load-more, and other types change nothing here.
        if (this.pageType == 1) {
            ToastUtil.showAppToast(e.getMsg());
            this.activity.endNetAssessData();
        } else if (this.pageType == 2) {
            this.activity.refreshLayout.finishRefresh();
        } else if (this.pageType == 3) {
            this.activity.productRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onNext(Object t) {
        handleCategory((CategoryInfoBean) t);
    }
}
