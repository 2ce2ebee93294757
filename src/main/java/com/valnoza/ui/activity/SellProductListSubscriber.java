/*
 * Handles one product list response, and position picks the kind of request: 1 is a full refresh,
 * 3 loads the next page and 4 reloads the list. Every response first stores pageInfo and marks
 * wish info on the products. A refresh also updates reporting, filters, banner, header and the
 * sort and filter bars. A next page is appended to productItems, and a reload replaces the items
 * and scrolls back to the top. Errors branch on the same codes.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.ui.bean.SellProductListV2ResultBean;
import com.valnoza.utils.CommonUtils;

class SellProductListSubscriber extends ResultSubscriber {

    /**
     * Request kind set by the caller: 1, 3 or 4. Any other value makes handleResult do nothing
     * beyond storing pageInfo and wish info, and makes onError only log.
     */
    final int position;

    final SellProductActivity activity;

    SellProductListSubscriber(SellProductActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void handleResult(SellProductListV2ResultBean data) {

        // pageInfo is stored before the branch, so every kind of request updates it.
        activity.pageInfo = data.pageInfo;
        //加载喜欢记录数据
        SellProductItemBean.updateWishInfo(data.productList, AppConfig.dislikeTagList);

        if (position == 1) {
            //下拉刷新
            activity.reportSellProductSpm(data);
            activity.updateFilterData(data);
            activity.updateBanner(data);

            if (data.additionalMap != null) {
                activity.stockText.setText(String.format(activity.getString(R.string.sell_filter_stock_text), data.additionalMap.availableStock));
            }
            // Clearing before addAll makes the list match this response exactly; a null or empty
            // productList leaves it empty.
            activity.productItems.clear();
            if (CommonUtils.isNotEmpty(data.productList)) {
                activity.productItems.addAll(data.productList);
            }
            activity.updateHeader(data);
            activity.reportSellImpression(data);

            activity.hideLoading();
            if (data.additionalMap != null && CommonUtils.isNotEmpty(data.additionalMap.additionalFilterList)) {
                activity.sortView.setVisibility(View.VISIBLE);
            } else {
                activity.sortView.setVisibility(View.GONE);
            }
            // The filter bar stays visible while the user has filters selected, even when the
            // response brings no extra filter list.
            if (CommonUtils.isNotEmpty(activity.selectedFilterIds) || (data.additionalMap != null && CommonUtils.isNotEmpty(data.additionalMap.additionalFilterList))) {
                //更新选中的筛选
                activity.filterLayout.setVisibility(View.VISIBLE);
            } else {
                activity.filterLayout.setVisibility(View.GONE);
            }
            activity.mainAdapter.notifyDataSetChanged();
            activity.showBackToTop(true);
            activity.endNetAssessData();

        } else if (position == 3) {
            //加载更多
            if (data.productList != null) {
                // Page items are appended; a null productList only ends the load-more state.
                activity.productItems.addAll(data.productList);
            }
            activity.mainAdapter.notifyDataSetChanged();
            activity.productRecyclerView.loadMoreComplete();

        } else if (position == 4) {
            //重新加载
            if (data.additionalMap != null) {
                activity.stockText.setText(String.format(activity.getString(R.string.sell_filter_stock_text), data.additionalMap.availableStock));
            }
            activity.productItems.clear();
            if (CommonUtils.isNotEmpty(data.productList)) {
                activity.productItems.addAll(data.productList);
            }
            activity.hideLoading();
            //加载结束的时候
            activity.productRecyclerView.loadMoreComplete();
            activity.productRecyclerView.scrollToPosition(0);

            // With four items or fewer, the back-to-top view is hidden directly before
            // showBackToTop(false) runs.
            if (activity.productItems.size() <= 4) {
                activity.backToTopView.setVisibility(View.GONE);
            }

            activity.mainAdapter.notifyDataSetChanged();

            activity.showBackToTop(false);
        }

    }

    @Override
    protected void onError(ResultException e) {
        // A failed refresh calls refreshData, a failed reload shows the failure view, and a failed
        // page load only closes the load-more indicator.
        if (position == 1) {
            activity.refreshData();
        } else if (position == 4) {
            activity.showLoadFailed();
        } else if (position == 3) {
            activity.productRecyclerView.loadMoreComplete();
        }
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        // The cast expects a SellProductListV2ResultBean; any other type throws ClassCastException
        // here.
        handleResult((SellProductListV2ResultBean) o);
    }

}
