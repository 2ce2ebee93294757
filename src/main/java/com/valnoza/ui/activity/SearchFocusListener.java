/*
 * Turns focus on SearchResultActivity's search box into navigation: focus is cleared at once, and
 * the product search screen opens with the current pageIndex and searchKey.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.NavigationUtils;

/**
 * 搜索结果页-搜索框焦点变化监听
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchResultActivity activity;

    SearchFocusListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Clearing focus first lets the next focus trigger this again; losing focus does
            // nothing.
            activity.searchEdit.clearFocus();
            NavigationUtils.openSearchProduct(activity.mActivity, activity.pageIndex, activity.searchKey);
        }
    }
}
