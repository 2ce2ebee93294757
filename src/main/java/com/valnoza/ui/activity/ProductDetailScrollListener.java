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
        if (activity.floatButton.getVisibility() == View.VISIBLE){
            // Any pending hide is cancelled first, so at most one is queued. After 1 second idle,
            // hideTitleRunnable runs. Any scrolling slides the float button 35dp instead.
            activity.recyclerView.removeCallbacks(activity.hideTitleRunnable);
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                activity.recyclerView.postDelayed(activity.hideTitleRunnable, 1000);
            } else {
                activity.animateSlide(activity.floatButton, CommonUtils.dp2px(YiApplication.getInstance(), 35), 300, false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scroll changes are ignored while the loading layout is visible.
        if (activity.loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        activity.updateTitleAlpha(recyclerView);

        // couponsShown makes the inner products request fire only once, on the first scroll after
        // innerProducts is non-empty.
        if (!activity.couponsShown) {
            if (CommonUtils.isNotEmpty(activity.innerProducts)) {
                activity.couponsShown = true;
                ProductApi.getInstance().loadInnerProducts(String.valueOf(activity.productId), activity.innerProducts,
                        activity.lifecycleDestroy());
            }
        }
    }
}
