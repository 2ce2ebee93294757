package com.valnoza.ui.activity;

import com.valnoza.ui.view.SellFilterStateListener;

/**
 * Handles filter state changes by calling resetLanguage with the shouldRequest flag. When
 * filtering is turned off, it also redraws productAdapter and updates the filter UI.
 */
class SellProductStateListener implements SellFilterStateListener {

    final SellProductActivity activity;

    SellProductStateListener(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterStateChanged(boolean isFilter, boolean shouldRequest) {
        //筛选的状态改变
        if (isFilter) {
            activity.resetLanguage(shouldRequest);
        } else {
            activity.resetLanguage(shouldRequest);
            activity.productAdapter.notifyDataSetChanged();
            activity.updateFilterUi();

        }
    }
}
