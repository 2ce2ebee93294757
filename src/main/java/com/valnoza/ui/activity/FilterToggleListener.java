/*
 * Passes filter-state changes from the filter view to SearchResultActivity, setting the save
 * button from the hasChange flag.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.view.SellSearchFilterStateListener;

/**
 * 搜索结果页-筛选状态变化监听
 */
class FilterToggleListener implements SellSearchFilterStateListener {

    final SearchResultActivity activity;

    FilterToggleListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterStateChanged(boolean show, boolean hasChange) {
        activity.refreshSaveButtonForced(hasChange);
    }
}
