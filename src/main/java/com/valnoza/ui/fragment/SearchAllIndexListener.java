/*
 * Position callback that ignores the reported position and only calls onIndexChanged on the
 * fragment's host activity.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.view.PositionCallback;

class SearchAllIndexListener implements PositionCallback {
    /**
     * 外围调用类，用于引用调用
     */
    final SearchAllFragment searchAllFragment;
    SearchAllIndexListener(SearchAllFragment searchAllFragment) {
        this.searchAllFragment = searchAllFragment;
    }

    @Override
    public void notifyPosition(int position) {
        searchAllFragment.hostActivity.onIndexChanged();
    }
}
