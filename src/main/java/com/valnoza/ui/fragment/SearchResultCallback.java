/*
 * Applies a product search response to the owning SearchAllFragment, branching on the requestType
 * fixed at construction. Type 1 replaces products and builds the filter menu, type 3 appends a
 * page for load-more, and type 4 replaces products and scrolls to the top. onNext casts the result
 * and calls handleResult. onError restores the views per type and toasts the server message. All
 * state it touches lives in the fragment's fields.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.SearchResultBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.List;

/**
* 搜索结果类型处理类
*/
class SearchResultCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final SearchAllFragment searchAllFragment;
    /**
     * 请求类型，1：首次请求  3：加载更多  4：重新加载列表
     */
    final int requestType;

    SearchResultCallback(SearchAllFragment searchAllFragment, Context context, int requestType) {
        super(context);
        this.searchAllFragment = searchAllFragment;
        this.requestType = requestType;
    }

    public void handleResult(SearchResultBean searchResultBean) {
        // showContent runs even for a null response, so the loading view always ends. A null bean
        // then leaves the list unchanged.
        searchAllFragment.showContent();
        if (searchResultBean != null) {
            searchAllFragment.footerView.setVisibility(View.GONE);
            searchAllFragment.recyclerView.setVisibility(View.VISIBLE);
            searchAllFragment.recyclerView.onLoadFinished();
            searchAllFragment.pageInfo = searchResultBean.pageInfo;
            // Short-list mode is on when searchType is "short_list" in all lower case or all upper
            // case; any other casing counts as not short list.
            searchAllFragment.hostActivity.setShortList("short_list".equals(searchResultBean.searchType) || "SHORT_LIST".equals(searchResultBean.searchType));
            if (requestType == 1) {
                List<FilterListBean> filterListBeen = searchResultBean.complexFilterRowList;
                if (CommonUtils.isNotEmpty(filterListBeen)) {
                    searchAllFragment.hostActivity.setFilterList(filterListBeen);
                    searchAllFragment.fillFilterMenu(filterListBeen);
                } else {
                    // Without filter rows, the content view is installed directly into the
                    // drop-down menu.
                    searchAllFragment.dropDownMenu.setDropDownMenu(searchAllFragment.contentView);
                }
                List<ProductListBean> productListBeen = searchResultBean.productList;
                // Clearing before adding makes the first page replace earlier results instead of
                // appending to them.
                searchAllFragment.products.clear();
                if (CommonUtils.isNotEmpty(productListBeen)) {
                    searchAllFragment.products.addAll(productListBeen);
                } else {
                    // An empty result shows the footer and hides the list.
                    searchAllFragment.footerView.setVisibility(View.VISIBLE);
                    searchAllFragment.recyclerView.setVisibility(View.GONE);
                }
                searchAllFragment.postLoadMoreTimeout(true);
            } else if (requestType == 3) {
                List<ProductListBean> productListBeen = searchResultBean.productList;
                if (CommonUtils.isNotEmpty(productListBeen)) {
                    searchAllFragment.products.addAll(productListBeen);
                }
                searchAllFragment.productAdapter.notifyDataSetChanged();
                // The load-more state ends even when the page came back empty.
                searchAllFragment.recyclerView.loadMoreComplete();
            } else if (requestType == 4) {
                List<ProductListBean> productListBeen = searchResultBean.productList;
                searchAllFragment.products.clear();
                if (CommonUtils.isNotEmpty(productListBeen)) {
                    searchAllFragment.products.addAll(productListBeen);
                    // Only a non-empty reload scrolls back to position 0.
                    searchAllFragment.recyclerView.scrollToPosition(0);
                } else {
                    searchAllFragment.footerView.setVisibility(View.VISIBLE);
                    searchAllFragment.recyclerView.setVisibility(View.GONE);
                }
                searchAllFragment.postLoadMoreTimeout(false);
            }
            // One adapter refresh covers the list changes made by types 1 and 4.
            searchAllFragment.productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onError(ResultException e) {
        searchAllFragment.showContent();
        // Only a failed first request shows the error page. A failed reload empties the list and
        // shows the footer. A failed load-more only stops the load-more state and keeps the pages
        // already loaded.
        if (requestType == 1) {
            searchAllFragment.showError();
        } else if (requestType == 4) {
            searchAllFragment.products.clear();
            searchAllFragment.productAdapter.notifyDataSetChanged();
            searchAllFragment.footerView.setVisibility(View.VISIBLE);
            searchAllFragment.recyclerView.setVisibility(View.GONE);
        } else if (requestType == 3) {
            searchAllFragment.recyclerView.loadMoreComplete();
        }
        // The server message is toasted for every request type.
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleResult((SearchResultBean) o);
    }
}
