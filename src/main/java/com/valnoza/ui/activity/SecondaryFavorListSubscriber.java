/*
 * Merges one page of the share picker's second product list into specialProducts, with the same
 * three request types as the favourite-list subscriber. Type 1 fills the list on the first load,
 * type 3 appends a page, and type 4 refills it. Every successful page sets specialLoaded, restores
 * selections from selectedProductIds and ends with updateSelectCount.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.utils.CommonUtils;

class SecondaryFavorListSubscriber extends ResultSubscriber {

    final SelectShareProductActivity activity;
    private final int requestType;

    SecondaryFavorListSubscriber(SelectShareProductActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    /**
     * 处理数据
     */
    public void handleFavorList(UserFavorListBean result) {
        // True only for the exact string "true"; once set, ShareProductLoadMoreListener stops
        // asking for more pages on the second tab.
        activity.specialLoaded = "true".equals(result.lastPage);
        UserFavorListBean.resetFavorSelect(activity.selectedProductIds, result.productShareList);
        if (requestType == 1) {
            activity.specialProducts.clear();
            if (CommonUtils.isNotEmpty(result.productShareList)) {
                activity.specialProducts.addAll(result.productShareList);
                // specialSelected is decided only on the first load, true when that page came back
                // empty; type 4 passes the stored value to refreshDisplayList unchanged.
                activity.specialSelected = false;
            } else {
                activity.specialSelected = true;
            }
            activity.refreshDisplayList(activity.specialSelected);
            activity.endNetAssessData();
        } else if (requestType == 3) {// 加载更多
            if (CommonUtils.isNotEmpty(result.productShareList)) {
                activity.specialProducts.addAll(result.productShareList);
                // A type 3 page also goes into selectedProducts before productAdapter is notified;
                // an empty page only ends the loading-more state.
                activity.selectedProducts.addAll(result.productShareList);
                activity.productAdapter.notifyDataSetChanged();
            }
            activity.productGrid.loadMoreComplete();
        } else if (requestType == 4) {
            activity.specialProducts.clear();
            if (CommonUtils.isNotEmpty(result.productShareList)) {
                activity.specialProducts.addAll(result.productShareList);
            }
            activity.refreshDisplayList(activity.specialSelected);
            activity.hideLoading();
            activity.scrollToTop();
        }
        activity.updateSelectCount();
    }

    @Override
    protected void onError(ResultException e) {
        // Unlike the favourite-list subscriber, a failed type 1 request does nothing here; types 3
        // and 4 only leave their loading state.
        if (requestType == 3) {
            activity.productGrid.loadMoreComplete();
        } else if (requestType == 4) {
            activity.hideLoading();
        }
    }

    @Override
    public void onNext(Object t) {
        handleFavorList((UserFavorListBean) t);
    }
}
