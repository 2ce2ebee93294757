/*
 * Handles the similar-products reply for the look show screen. It hides the loading indicator
 * first. When products came back and innerMaxCount is positive, it replaces the edge list with at
 * most that many products, refreshes the edge adapter and opens the end drawer. On error it shows
 * the message and hides the indicator too.
 */
package com.valnoza.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductDetailRecommendBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class RecommendProductCallback extends ResultSubscriber<ProductDetailRecommendBean> {

    final NewPersonalLookShowActivity activity;

    RecommendProductCallback(NewPersonalLookShowActivity activity) {
        this.activity = activity;
    }

    public void handleRecommend(ProductDetailRecommendBean data) {

        // Stopped first, so the indicator disappears even when the reply has no products.
        activity.commentLoading.stopLoading();
        activity.commentLoading.setVisibility(View.GONE);

        if (CommonUtils.isNotEmpty(data.innerProducts)) {
            // Wish info is updated on the whole reply list before it is trimmed.
            ProductBean.updateWishInfo(data.innerProducts, AppConfig.dislikeTagList);
            int innerMaxCount = NumberParser.parseInt(data.innerMaxCount);
            // A count of 0 or less leaves the current edge list and the drawer untouched.
            if (innerMaxCount > 0) {
                activity.edgeProducts.clear();
                // With 8 products and innerMaxCount 5, the first 5 are shown; with innerMaxCount
                // 12, all 8 are shown.
                if (innerMaxCount <= data.innerProducts.size()) {
                    activity.edgeProducts.addAll(data.innerProducts.subList(0, innerMaxCount));
                } else {
                    activity.edgeProducts.addAll(data.innerProducts);
                }
                activity.edgeAdapter.notifyDataSetChanged();

                // LookDrawerListener keeps the drawer locked while closed, so it is opened here
                // from code, and that listener unlocks it once it is open.
                if (!activity.drawerLayout.isDrawerOpen(Gravity.END))
                    activity.drawerLayout.openDrawer(Gravity.END);
            }
        }

    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToast(exception.getMsg());
        activity.commentLoading.stopLoading();
        activity.commentLoading.setVisibility(View.GONE);
    }

    @Override
    public void onNext(ProductDetailRecommendBean data) {
        handleRecommend(data);
    }
}
