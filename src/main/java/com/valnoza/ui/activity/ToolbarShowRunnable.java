package com.valnoza.ui.activity;

import android.view.View;
import com.valnoza.core.YiApplication;

class ToolbarShowRunnable implements Runnable {
    final ProductDetailActivity activity;

    ToolbarShowRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted by the scroll listener after 1 s idle; does nothing if hoverImage is no longer
     * visible.
     */
    @Override
    public void run() {
        if (activity.hoverImage.getVisibility() == View.VISIBLE)
            activity.slideHoverImage(activity.hoverImage, com.valnoza.utils.CommonUtils.dp2px(YiApplication.getInstance(), 35F), 300, true);
    }
}
