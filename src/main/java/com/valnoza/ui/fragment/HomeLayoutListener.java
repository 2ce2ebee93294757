/*
 * Waits until the drawer root is measured, then builds the filter layout to that width and
 * installs it as the only child of the drawer scroll view.
 */
package com.valnoza.ui.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.view.DressFilterLinearLayout;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewAnimUtils;

class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final NewHomePageHelper helper;

	HomeLayoutListener(NewHomePageHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onGlobalLayout() {
		// Passes with width 0 are skipped. The listener is removed on the first non-zero width, so
		// the layout is built once.
		if (helper.drawerRoot.getMeasuredWidth() > 0) {
			ViewAnimUtils.removeLayoutListener(helper.drawerRoot, this);
			// The drawer width minus 20dp, 32dp and three 8dp gaps. At density 2, a 600px drawer
			// gives 600 - 40 - 64 - 48 = 448px.
			helper.filterWidth = helper.drawerRoot.getMeasuredWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 20)
					- CommonUtils.dip2px(YiApplication.getInstance(), 32)
					- CommonUtils.dip2px(YiApplication.getInstance(), 8) * 3;
			helper.filterLayout = new DressFilterLinearLayout(helper.activity, helper.drawerRoot.getMeasuredWidth());
			helper.drawerScrollView.removeAllViews();
			helper.drawerScrollView.addView(helper.filterLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
