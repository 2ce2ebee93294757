/*
 * Keeps SearchResultActivity's filter drawer locked while it is closed and unlocked while it is
 * open. Closing the drawer also removes focus from the search box, hides the keyboard and
 * refreshes the save button. Opening it refreshes filterLayout.
 */
package com.valnoza.ui.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * 搜索结果页-筛选抽屉开关监听
 */
class FilterDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final SearchResultActivity activity;

    FilterDrawerListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open, while opening it
        // from code still works.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.searchEdit.clearFocus();
        CommonUtils.hideKeyboard(activity.mActivity);

        // The save button is active if any filter is selected or either entry of priceRange is
        // non-empty. For example, a single filled price with no selected filters still counts.
        activity.refreshSaveButtonForced(activity.countSelectedFilters() > 0
                || !TextUtils.isEmpty(activity.priceRange[0])
                || !TextUtils.isEmpty(activity.priceRange[1]));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        activity.filterLayout.refresh();
    }
}
