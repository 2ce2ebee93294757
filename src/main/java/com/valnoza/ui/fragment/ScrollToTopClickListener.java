/*
 * Jumps the product list to position 0 and then starts an automatic pull-to-refresh, so the
 * refresh listener runs with the list already at the top.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class ScrollToTopClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    ScrollToTopClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        fragment.productList.scrollToPosition(0);
        fragment.refreshLayout.autoRefresh();
    }
}
