/*
 * Waits until the dress fragment's filter root has a real width, then unregisters itself. It
 * computes the filter item width and puts a new filter layout of that width into the drawer scroll
 * view.
 */
package com.valnoza.ui.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valnoza.ui.view.DressFilterLinearLayout;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewAnimUtils;

class DressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DressFragment fragment;

    DressLayoutListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Early layout passes can report zero width, so the one-time setup and unregistering wait
        // for a positive measurement.
        if (fragment.filterRootView.getMeasuredWidth() > 0) {
            ViewAnimUtils.removeLayoutListener(fragment.filterRootView, this);
            // Subtracts 20dp, 32dp and three 8dp gaps. If dpToPx returns 20, 32 and 8 at density
            // 1, a 360px root gives 360-20-32-24 = 284.
            fragment.filterItemWidth = fragment.filterRootView.getMeasuredWidth() - CommonUtils.dpToPx(fragment.getContext(), 20)
                    - CommonUtils.dpToPx(fragment.getContext(), 32)
                    - CommonUtils.dpToPx(fragment.getContext(), 8) * 3;
            fragment.filterLayout = new DressFilterLinearLayout(fragment.mActivity, fragment.filterRootView.getMeasuredWidth());
            fragment.drawerScrollView.removeAllViews();
            fragment.drawerScrollView.addView(fragment.filterLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
    }
}
