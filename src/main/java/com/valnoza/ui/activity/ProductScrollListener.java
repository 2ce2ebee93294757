/*
 * Drives ProductDetailActivity's hover image and title from the scrolling of the product list.
 * Scrolling slides the hover image by 35 dp, while going idle posts hideHoverRunnable after one
 * second. Every scroll also updates the title alpha.
 */
package com.valnoza.ui.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.core.YiApplication;

class ProductScrollListener extends RecyclerView.OnScrollListener {
    final ProductDetailActivity activity;

    ProductScrollListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only acts while hoverImage is visible.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (activity.hoverImage.getVisibility() == View.VISIBLE) {
            // Any pending hideHoverRunnable is removed first, so only the latest idle period
            // schedules one.
            activity.productDetailRecycler.removeCallbacks(activity.hideHoverRunnable);
            if (i == 0) {
                activity.productDetailRecycler.postDelayed(activity.hideHoverRunnable, 1000L);
            } else {
                activity.slideHoverImage(activity.hoverImage, com.valnoza.utils.CommonUtils.dp2px(YiApplication.getInstance(), 35F), 300, false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int j) {
        super.onScrolled(recyclerView, i, j);
        activity.updateTitleAlpha(recyclerView);
        // In the sold-out related mode, only the alpha changes.
        if (!activity.isNoStockRelated) {
            activity.updateTitleForScroll(recyclerView);
        }
    }
}
