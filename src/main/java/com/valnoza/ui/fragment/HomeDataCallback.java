/*
 * Applies the home recommend response to its fragment for pageType 1 or 2. Both rebuild homeData
 * from HomeBean.addHomeData and refresh the adapter and hover item. Type 1 also checks the welcome
 * display and ends through endNetAssessData, while type 2 closes the refresh header. Any other
 * pageType leaves the fragment untouched.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.HomeBean;

class HomeDataCallback extends ResultSubscriber {

    final HomeRecommendFragment fragment;
    final int pageType;

    HomeDataCallback(HomeRecommendFragment fragment, int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    public void handleHomeData(HomeBean bean) {
        if (pageType == 1) {
            try {
                // If the response's feedbackList is null, addAll throws and the catch leaves the
                // fragment's list cleared but empty, so the rest of the update still runs.
                fragment.feedbackList.clear();
                fragment.feedbackList.addAll(bean.feedbackList);
            } catch (Exception e) {
            }
            fragment.homeData.clear();
            fragment.homeData.addAll(HomeBean.addHomeData(bean));
            // Every home row is counted as a header for the item decoration.
            fragment.itemDecoration.setHeaderCount(fragment.homeData.size());
            fragment.adapter.notifyDataSetChanged();
            fragment.showWelcomeIfNeeded();
            fragment.showHoverItem(bean.hoverItem);
            fragment.endNetAssessData();
            return;
        }
        if (pageType == 2) {
            try {
                fragment.feedbackList.clear();
                fragment.feedbackList.addAll(bean.feedbackList);
            } catch (Exception e) {
            }
            fragment.homeData.clear();
            fragment.homeData.addAll(HomeBean.addHomeData(bean));
            fragment.itemDecoration.setHeaderCount(fragment.homeData.size());
            fragment.adapter.notifyDataSetChanged();
            fragment.showHoverItem(bean.hoverItem);
            fragment.refreshLayout.finishRefresh(true);
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (pageType == 1) {
            fragment.refreshData();
        } else if (pageType == 2) {
            fragment.refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onNext(Object obj) {
        handleHomeData((HomeBean) obj);
    }
}
