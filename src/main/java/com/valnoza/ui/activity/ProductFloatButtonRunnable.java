/*
 * Animates the hover image by 35dp over 300ms with its flag set to true, but only while the image
 * is visible; otherwise it does nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class ProductFloatButtonRunnable implements Runnable {
    final NewProductDetailActivity activity;

    ProductFloatButtonRunnable(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.ivProductHover.getVisibility() == View.VISIBLE) {
            activity.animateHoverImage(activity.ivProductHover, CommonUtils.dp2px(YiApplication.getInstance(), 35), 300, true);
        }
    }
}
