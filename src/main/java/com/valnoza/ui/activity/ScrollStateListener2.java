/*
 * Shows the product title bar on the look show screen once the page has scrolled at least 42 dp,
 * and hides it otherwise. Scroll start and scroll state events are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class ScrollStateListener2 implements ScrollListener {

    final NewPersonalLookShowActivity activity;

    ScrollStateListener2(NewPersonalLookShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScroll(int currentScroll, boolean isDragging, boolean isReachMax) {
        // Checked on every scroll event, so the bar hides again when the user scrolls back above
        // the threshold.
        if (currentScroll >= CommonUtils.dpToPx(YiApplication.getInstance(), 42f)) {
            activity.productTitleLayout.setVisibility(View.VISIBLE);
        } else {
            activity.productTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }
}
