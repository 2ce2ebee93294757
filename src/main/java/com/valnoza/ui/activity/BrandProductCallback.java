/*
 * Applies brand page responses to BrandActivity. The loadType it was created with selects one of
 * three paths: 1 is a full first load of the header and products, 2 replaces the products after a
 * filter change, and 3 appends the next page. Every success first records the report page id from
 * the current channel. Errors are handled per type, so each path can recover its own loading
 * state.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.NewBrandBean;
import com.valnoza.utils.CommonUtils;

class BrandProductCallback extends ResultSubscriber<NewBrandBean> {

    final BrandActivity activity;
    final int loadType;

    BrandProductCallback(BrandActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onNext(NewBrandBean data) {
        onBrandLoaded(data);
    }

    public void onBrandLoaded(NewBrandBean data) {
        activity.reportPageId = ReportConstant.getInstance().getChannel();
        if (loadType == 1) {
            // Full load: the page info, cover and products are all replaced. The footer is reset
            // to pull-to-load and the list returns to the top.
            activity.pageInfo = data.pageInfo;
            activity.coverInfo = data.bannerInfo;
            activity.products.clear();
            activity.products.addAll(data.productList);
            activity.productAdapter.notifyDataSetChanged();
            activity.productListView.showPullToLoad();
            activity.productListView.scrollToPosition(0);
            // The first product's brandName sets both the title and the name view. With no
            // products the empty header is shown and the title is left as it was.
            if (CommonUtils.isNotEmpty(data.productList)) {
                String name = data.productList.get(0).brandName;
                activity.setTitle(name);
                activity.brandNameView.setText(name);
                activity.headerEmptyLayout.setVisibility(View.GONE);
            } else {
                activity.headerEmptyLayout.setVisibility(View.VISIBLE);
            }
            // Link icons are replaced only when both brandLinks and its icon list exist, so a
            // response without them keeps the previous icons.
            if (data.bannerInfo.brandLinks != null && data.bannerInfo.brandLinks.brandLinkIcons != null) {
                activity.linkIcons.clear();
                activity.linkIcons.addAll(data.bannerInfo.brandLinks.brandLinkIcons);
                activity.linkIconsAdapter.notifyDataSetChanged();
            }
            // Only the first lookbook entry is used. Its posting items replace lookItems only when
            // that list is non-empty.
            if (data.lookbook != null && CommonUtils.isNotEmpty(data.lookbook)) {
                activity.eventTitleEn.setText(data.lookbook.get(0).collectionEnName);
                activity.eventTitleZh.setText(data.lookbook.get(0).collectionZhName);
                if (CommonUtils.isNotEmpty(data.lookbook.get(0).postingItems)) {
                    activity.lookItems.clear();
                    activity.lookItems.addAll(data.lookbook.get(0).postingItems);
                }
            }
            // Both category lists are cleared before bindCategoryLists, so the size and tag
            // filters are built again from scratch.
            activity.sizeCategories.clear();
            activity.tagCategories.clear();
            activity.bindCategoryLists();
            activity.restartAutoScroll(true);
            activity.endNetAssessData();
        } else if (loadType == 2) {
            activity.pageInfo = data.pageInfo;
            activity.restartAutoScroll(false);
            activity.products.clear();
            activity.products.addAll(data.productList);
            activity.productAdapter.notifyDataSetChanged();
            // With 4 or fewer products there is too little to scroll, so the back-to-top button is
            // hidden.
            if (activity.products.size() <= 4) {
                activity.topButton.setVisibility(View.GONE);
            }
            if (CommonUtils.isNotEmpty(data.productList)) {
                activity.headerEmptyLayout.setVisibility(View.GONE);
            } else {
                activity.headerEmptyLayout.setVisibility(View.VISIBLE);
            }
            activity.productListView.smoothScrollToPosition(0);
            activity.productListView.hideFooter();
            activity.hideLoading();
        } else if (loadType == 3) {
            // Load-more adds to the existing products instead of replacing them.
            activity.pageInfo = data.pageInfo;
            activity.products.addAll(data.productList);
            activity.productAdapter.notifyDataSetChanged();
            activity.productListView.showPullToLoad();
            // Any pending auto-scroll is removed before a new one is posted, so only one stays
            // queued. It runs after 5 * 1000 = 5000 ms, the same interval BrandAutoScrollTask
            // uses.
            activity.productListView.removeCallbacks(activity.autoScrollRunnable);
            activity.productListView.postDelayed(activity.autoScrollRunnable, 5 * 1000);
        }
    }

    @Override
    protected void onError(ResultException exception) {
        if (loadType == 1) {
            activity.refreshData();
        } else if (loadType == 2) {
            activity.hideLoading();
        } else if (loadType == 3) {
            // After a failed page load the footer goes back to pull-to-load, so the user can try
            // again.
            activity.productListView.showPullToLoad();
        }
    }
}
