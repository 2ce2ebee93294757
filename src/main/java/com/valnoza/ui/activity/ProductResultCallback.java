/*
 * Applies product search results to SearchProductResultActivity by requestType: 1 a fresh search,
 * 2 a pull-to-refresh, 4 a filter reload, 3 a next page. Every result first clears
 * showingNewArrivals and puts back the plain grid decoration with no header. Types 1, 2 and 4
 * replace productItems, reset pageBean and scroll to the top; type 3 appends. Errors close
 * whichever loading indicator the request type opened, and type 1 also shows the message as a
 * toast.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class ProductResultCallback extends ResultSubscriber
{

    final int requestType;
    final SearchProductResultActivity activity;

    ProductResultCallback(SearchProductResultActivity activity, int requestType)
    {
        this.activity = activity;
        this.requestType = requestType;
    }

    public void handleResult(CategoryInfoBean categoryInfoBean)
    {
        // With this false, ProductResultLoadMoreListener and ProductResultRefreshListener go back
        // to requestSearchProducts for their next request.
        activity.showingNewArrivals = false;
        this.activity.productList.setHeaderView(null);
        // Both decorations are removed before gridDecoration is added, so one stays attached
        // however many results arrive; RecyclerView stacks a decoration added twice.
        this.activity.productList.removeItemDecoration(this.activity.gridDecoration);
        this.activity.productList.removeItemDecoration(this.activity.gridDecorationWithHeader);
        this.activity.productList.addItemDecoration(this.activity.gridDecoration);
        if(requestType == 1)
        {
            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageBean = categoryInfoBean.pageInfo;
            activity.productItems.clear();
            activity.productItems.addAll(categoryInfoBean.productList);
            this.activity.rightCategoryItems.clear();
            // The right-hand category chips are rebuilt from productTag only on a fresh search;
            // other request types leave them as they are.
            this.activity.rightCategoryItems.addAll(TagBean.getCommonBean(categoryInfoBean.productTag));
            this.activity.rightCategoryAdapter.notifyDataSetChanged();
            if(CommonUtils.isNotEmpty(this.activity.rightCategoryItems))
                this.activity.secondCategoryList.setVisibility(View.VISIBLE);
            else
                this.activity.secondCategoryList.setVisibility(View.GONE);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.productList.loadMoreComplete();
            this.activity.productList.scrollToPosition(0);
            this.activity.productList.setAdapter(this.activity.productAdapter);
            // resetLoadTimer gets true only on this fresh-search path; the refresh and filter
            // paths pass false.
            this.activity.resetLoadTimer(true);
            // Example: a search that returns zero products does not hide loading or show the
            // filter bar here. It calls loadNewArrivals for page 1 with 30 items as type 1.
            if(CommonUtils.isNotEmpty(this.activity.productItems))
            {
                this.activity.filterContainer.setVisibility(View.VISIBLE);
                this.activity.hideLoading();
            } else
            {
                this.activity.productAdapter.notifyDataSetChanged();
                this.activity.loadNewArrivals(1, 30, 1);
            }
        } else if(requestType == 2)
        {
            this.activity.filterContainer.setVisibility(View.VISIBLE);
            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageBean = categoryInfoBean.pageInfo;
            activity.productItems.clear();
            activity.productItems.addAll(categoryInfoBean.productList);
            this.activity.productAdapter.notifyDataSetChanged();
            // Only the refresh path forces productList visible and finishes the pull-to-refresh
            // header.
            this.activity.productList.setVisibility(View.VISIBLE);
            this.activity.productList.loadMoreComplete();
            this.activity.productList.scrollToPosition(0);
            this.activity.productList.setAdapter(activity.productAdapter);
            this.activity.refreshLayout.finishRefresh();
            this.activity.resetLoadTimer(false);
        } else if(requestType == 4)
        {
            this.activity.filterContainer.setVisibility(View.VISIBLE);
            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageBean = categoryInfoBean.pageInfo;
            activity.productItems.clear();
            activity.productItems.addAll(categoryInfoBean.productList);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.productList.loadMoreComplete();
            this.activity.productList.scrollToPosition(0);
            this.activity.productList.setAdapter(activity.productAdapter);
            this.activity.resetLoadTimer(false);
            this.activity.hideLoading();
            // An empty filter result shows headerLayout, and a non-empty one hides it.
            if(CommonUtils.isNotEmpty(this.activity.productItems))
                this.activity.headerLayout.setVisibility(View.GONE);
            else
                this.activity.headerLayout.setVisibility(View.VISIBLE);
        } else if(this.requestType == 3)
        {
            // productItems is not cleared, so items build up across pages until a type 1, 2 or 4
            // result replaces them.
            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageBean = categoryInfoBean.pageInfo;
            this.activity.productItems.addAll(categoryInfoBean.productList);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.productList.loadMoreComplete();
        }
    }

    @Override
    protected void onError(ResultException resultException)
    {
        // A failed request leaves productItems and pageBean unchanged.
        if(this.requestType == 1)
        {
            ToastUtil.showAppToast(resultException.getMsg());
            this.activity.hideLoading();
        } else if(this.requestType == 2)
        {
            this.activity.refreshLayout.finishRefresh();
        } else if(this.requestType == 4)
        {
            this.activity.hideLoading();
        } else if(this.requestType == 3)
        {
            this.activity.productList.loadMoreComplete();
        }
    }

    @Override
    public void onNext(Object obj)
    {
        this.handleResult((CategoryInfoBean) obj);
    }
}
