/*
 * Applies a product list response to the home list by requestType, after always saving the new
 * page info. Types 1 and 4 replace the whole list and clear the refresh marker, type 2 prepends
 * the new products ahead of a separator item, and type 3 appends a page. Each type has its own
 * follow-up and its own error handling.
 */
package com.valnoza.ui.fragment;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.SearchResultBean;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtil;

class ProductListCallback extends ResultSubscriber {
    final NewHomePageHelper helper;
    final int requestType;

    ProductListCallback(NewHomePageHelper helper, int requestType) {
        this.helper = helper;
        this.requestType = requestType;
    }

    public void onSearchResult(SearchResultBean bean) {
        this.helper.pageInfo = bean.pageInfo;
        if (this.requestType == 1) {
            // A marker of -1 lies before every list index, so deletions leave it unchanged until a
            // refresh sets it again.
            this.helper.positionHelper.setRefreshPosition(-1);
            this.helper.productList.clear();
            this.helper.productList.addAll(bean.productList);
            this.helper.adapter.notifyDataSetChanged();
            // Unlike type 4, type 1 passes true to scheduleLoadCheck and notifies refreshListener
            // instead of hiding the loading view.
            this.helper.scheduleLoadCheck(true);
            if(helper.refreshListener != null){
                helper.refreshListener.onStop();
            }
        } else if (this.requestType == 2) {
            // pull-to-refresh: new products go on top, followed by a separator item
            ToastUtil.showAppToastView(ResourceUtils.getString(R.string.load_success_for_products));
            ProductBean.removeProductRefershPosForNew(this.helper.productList);
            // The separator is added at 0 first and the new products are inserted ahead of it.
            // Example: 6 new products take indexes 0 to 5, the separator sits at 6, and the
            // refresh marker is set to 6.
            this.helper.productList.add(0, new ProductListBean(true));
            this.helper.productList.addAll(0, bean.productList);
            this.helper.positionHelper.setRefreshPosition(bean.productList.size());
            this.helper.adapter.notifyDataSetChanged();
            this.helper.scheduleLoadCheck(false);
            this.helper.refreshLayout.finishRefresh();
        } else if (this.requestType == 3) {
            this.helper.productList.addAll(bean.productList);
            this.helper.adapter.notifyDataSetChanged();
            this.helper.recyclerView.loadMoreComplete();
        } else if (this.requestType == 4) {
            this.helper.positionHelper.setRefreshPosition(-1);
            this.helper.productList.clear();
            this.helper.productList.addAll(bean.productList);
            this.helper.adapter.notifyDataSetChanged();
            this.helper.hideLoading();
            this.helper.scheduleLoadCheck(false);
        }

    }

    @Override
    protected void onError(ResultException e) {
        if (this.requestType == 1) {
            // A failed type 1 load asks the home page to refresh its data. The other types only
            // stop their own indicator.
            this.helper.homePage.refreshData();
        } else if (this.requestType == 2) {
            this.helper.refreshLayout.finishRefresh();
        } else if (this.requestType == 3) {
            this.helper.recyclerView.loadMoreComplete();
        } else if (this.requestType == 4) {
            this.helper.hideLoading();
        }

    }

    @Override
    public void onNext(Object result) {
        this.onSearchResult((SearchResultBean) result);
    }
}
