/*
 * Applies product search results to SearchPictureResultActivity, acting by the requestType given
 * at construction. Type 1 is the first load: it binds the whole result and ends the loading state,
 * and if it fails it calls refreshData. Type 4 replaces the product list and switches the empty
 * layout and load-more to match. Type 3 appends a page and ends the load-more spinner. Type 2 has
 * only an error branch, which hides loading; a successful type 2 result changes nothing here.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;

class PictureResultCallback extends ResultSubscriber
{

    final int requestType;
    final SearchPictureResultActivity activity;

    PictureResultCallback(SearchPictureResultActivity activity, int requestType)
    {
        this.activity = activity;
        this.requestType = requestType;
    }

    public void handleProductResult(CategoryInfoBean categoryInfoBeanCategoryInfoBean)
    {
        if(this.requestType == 1)
        {
            this.activity.bindData(categoryInfoBeanCategoryInfoBean);
            this.activity.endNetAssessData();
        } else if(this.requestType == 4)
        {
            // pageInfo is stored from this response, so PictureResultLoadMoreListener works out
            // the next page from it.
            this.activity.pageInfo = categoryInfoBeanCategoryInfoBean.pageInfo;
            this.activity.productList.clear();
            // Example: an empty productList shows filterEmptyLayout and turns off load-more, so
            // reaching the bottom requests nothing further.
            if(CommonUtils.isNotEmpty(categoryInfoBeanCategoryInfoBean.productList))
            {
                ProductBean.updateWishInfo(categoryInfoBeanCategoryInfoBean.productList, AppConfig.dislikeTagList);
                this.activity.productList.addAll(categoryInfoBeanCategoryInfoBean.productList);
                this.activity.filterEmptyLayout.setVisibility(View.GONE);
                this.activity.productRecycler.setMoreEnabled(true);
            } else
            {
                this.activity.filterEmptyLayout.setVisibility(View.VISIBLE);
                this.activity.productRecycler.setMoreEnabled(false);
            }

            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.hideLoading();
        } else if(this.requestType == 3)
        {
            // The list is not cleared here, so earlier pages stay, and loadMoreComplete lets the
            // recycler ask for the next page.
            ProductBean.updateWishInfo(categoryInfoBeanCategoryInfoBean.productList, AppConfig.dislikeTagList);
            this.activity.pageInfo = categoryInfoBeanCategoryInfoBean.pageInfo;
            this.activity.productList.addAll(categoryInfoBeanCategoryInfoBean.productList);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.productRecycler.loadMoreComplete();
        }

    }

    @Override
    protected void onError(ResultException resultException)
    {
        // Each error branch only ends the UI state its request started; pageInfo and productList
        // keep their previous contents.
        if(this.requestType == 1)
        {
            this.activity.refreshData();
        } else if(this.requestType == 2 || this.requestType == 4)
        {
            this.activity.hideLoading();
        } else if(this.requestType == 3)
        {
            this.activity.productRecycler.loadMoreComplete();
        }
    }

    @Override
    public void onNext(Object obj)
    {
        handleProductResult((CategoryInfoBean) obj);
    }
}
