/*
 * Sizes the line under the header title to fit the title. After a layout pass in which headerTitle
 * has a width, it sets headerTitleView to that width plus 4dp and makes it visible.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewAnimUtils;

/**
 * 布局完成后按文字宽度调整分割线
 */
class ShareProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShareProductActivity activity;

    ShareProductLayoutListener(ShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width means the title has not been laid out yet, so the listener stays registered
        // and waits for the next pass.
        if (activity.headerTitle.getWidth() > 0) {

            // The listener removes itself first, so the resize runs once and not on every later
            // layout.
            ViewAnimUtils.removeLayoutListener(activity.headerTitle, this);

            ViewGroup.LayoutParams params = activity.headerTitleView.getLayoutParams();
            params.width = activity.headerTitle.getWidth() + CommonUtils.dp2px(YiApplication.getInstance(), 4f);
            activity.headerTitleView.setLayoutParams(params);
            activity.headerTitleView.setVisibility(View.VISIBLE);
        }
    }
}
