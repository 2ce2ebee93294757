/*
 * Applies a home page response to NewHomePageHelper. The search bar is updated for every request
 * type. requestType 1 and 2 also show the hover item, replace the header items and re-render. Type
 * 1 additionally sets up the welcome view if needed and clears the adapter's error state, while
 * type 2 ends the pull-to-refresh.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.HomeBean;

class HomeDataCallback2 extends ResultSubscriber {
    final NewHomePageHelper helper;
    final int requestType;

    HomeDataCallback2(NewHomePageHelper helper, int requestType) {
        this.helper = helper;
        this.requestType = requestType;
    }

    public void onHomeLoaded(HomeBean bean) {
        this.helper.updateSearchBar(bean);
        if (this.requestType == 1) {
            this.helper.initWelcomeIfNeeded();
            this.helper.showHoverImage(bean.hoverItem);
            this.helper.homeItems.clear();
            this.helper.homeItems.addAll(bean.itemList);
            // The header count equals the number of home items, and HomeScrollListener treats
            // positions at or beyond it as the product section.
            this.helper.positionHelper.setHeaderCount(this.helper.homeItems.size());
            this.helper.adapter.notifyDataSetChanged();
            this.helper.adapter.setErrorState(false);
        } else if (this.requestType == 2) {
            this.helper.showHoverImage(bean.hoverItem);
            this.helper.homeItems.clear();
            this.helper.homeItems.addAll(bean.itemList);
            this.helper.positionHelper.setHeaderCount(this.helper.homeItems.size());
            this.helper.adapter.notifyDataSetChanged();
            this.helper.refreshLayout.finishRefresh();
        }

    }

    @Override
    protected void onError(ResultException e) {
        // Every request type clears loadingMore and shows the adapter's error state on error. Only
        // type 2 must also stop the refresh indicator.
        this.helper.loadingMore = false;
        this.helper.adapter.setErrorState(true);
        if (this.requestType == 2) {
            this.helper.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(Object result) {
        this.onHomeLoaded((HomeBean) result);
    }
}
