package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Centers anchorView horizontally under buyButton.
 */
class SizeViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductDetailActivity activity;
    final View anchorView;

    SizeViewLayoutListener(ProductDetailActivity activity, View view) {
        this.activity = activity;
        anchorView = view;
    }

    @Override
    public void onGlobalLayout() {
        int ai[] = new int[2];
        activity.buyButton.getLocationOnScreen(ai);
        int i = (int)(1.0F / 2.0F * (float)activity.buyButton.getWidth());
        int j = (int)(1.0F / 2.0F * (float)anchorView.getWidth());
        // The listener stays attached until buyButton has a positive x, so early layouts at 0
        // keep retrying.
        if (ai[0] > 0)
            activity.buyButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Center the anchor view horizontally under the size anchor
        int k = (ai[0] + i) - j;
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)anchorView.getLayoutParams();
        layoutParams.leftMargin = k;
        anchorView.setLayoutParams(layoutParams);
        // Visibility is set in a posted runnable, after the new margin has been applied.
        activity.newBadgeIcon.post(new SizeViewPostRunnable(this));
    }
}
