package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ProductApi;
import com.valnoza.utils.CommonUtils;

class ProductDetailScrollListener extends RecyclerView.OnScrollListener{
    final NewProductDetailActivity activity;

    ProductDetailScrollListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (activity.ivProductHover.getVisibility() == View.VISIBLE){
            // Any pending hide is cancelled first, so at most one is queued. After 1 second idle,
            // hideHoverRunnable runs. Any scrolling slides the float button 35dp instead.
            activity.rvProductDetail.removeCallbacks(activity.hideHoverRunnable);
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                activity.rvProductDetail.postDelayed(activity.hideHoverRunnable, 1000);
            } else {
                activity.animateHoverImage(activity.ivProductHover, CommonUtils.dp2px(YiApplication.getInstance(), 35), 300, false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scroll changes are ignored while the loading layout is visible.
        if (activity.viewNoStockHeader.getVisibility() == View.VISIBLE) {
            return;
        }
        activity.updateHeaderScroll(recyclerView);

        // innerLoadRequested makes the inner products request fire only once, on the first scroll after
        // innerProducts is non-empty.
        if (!activity.innerLoadRequested) {
            if (CommonUtils.isNotEmpty(activity.innerProductList)) {
                activity.innerLoadRequested = true;
                ProductApi.getInstance().loadInnerProducts(String.valueOf(activity.productId), activity.innerProductList,
                        activity.lifecycleDestroy());
            }
        }
    }
}
