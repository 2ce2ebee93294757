/*
 * Merges one page of the user's favourite products into the share-picker activity. The request
 * type given at construction picks the mode: 1 fills the list on the first load, 3 appends a
 * further page, and 4 refills the list without deciding the empty flag again. Every successful
 * page, whatever its type, updates wishLastPage, restores selections and ends with
 * updateSelectCount. Errors only leave the loading state that matches the request type.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.utils.CommonUtils;

class FavorListSubscriber extends ResultSubscriber {

    final SelectShareProductActivity activity;
    /**
     * Chooses the branch in both handleFavorList and onError; any other value skips the list
     * update, but a successful result still refreshes the selected count.
     */
    private final int requestType;

    FavorListSubscriber(SelectShareProductActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    /**
     * 处理数据
     */
    public void handleFavorList(UserFavorListBean result) {
        // Only the exact string "true" marks the last page; null or any other value leaves more
        // pages to load.
        activity.wishLastPage = "true".equals(result.lastPage);
        // Marks items found in selectedProductIds, so selections survive paging and reloads.
        UserFavorListBean.resetFavorSelect(activity.selectedProductIds, result.productShareList);
        if (requestType == 1) {
            activity.wishProducts.clear();
            if (CommonUtils.isNotEmpty(result.productShareList)) {
                activity.wishProducts.addAll(result.productShareList);
                // wishListEmpty is decided only on the first load: true when that load came back
                // empty. Type 4 reuses that value.
                activity.wishListEmpty = false;
            } else {
                activity.wishListEmpty = true;
            }
            activity.updateListState(activity.wishListEmpty);
            activity.endNetAssessData();
        } else if (requestType == 3) {// 加载更多
            if (CommonUtils.isNotEmpty(result.productShareList)) {
                activity.wishProducts.addAll(result.productShareList);
                // A type 3 page also goes into selectedProducts before slimAdapter is notified; an
                // empty page changes no list.
                activity.selectedProducts.addAll(result.productShareList);
                activity.slimAdapter.notifyDataSetChanged();
            }
            // Runs for every type 3 result, even an empty one, so the grid always leaves its
            // loading-more state.
            activity.productGrid.loadMoreComplete();
        } else if (requestType == 4) {
            activity.wishProducts.clear();
            if (CommonUtils.isNotEmpty(result.productShareList)) {
                activity.wishProducts.addAll(result.productShareList);
            }
            activity.updateListState(activity.wishListEmpty);
            activity.hideLoading();
            activity.scrollToTop();
        }
        activity.updateSelectCount();
    }

    @Override
    protected void onError(ResultException e) {
        if (requestType == 1) {
            // A failed first load calls refreshData; failed type 3 and type 4 requests only end
            // their own loading state and keep the lists as they were.
            activity.refreshData();
        } else if (requestType == 3) {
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
