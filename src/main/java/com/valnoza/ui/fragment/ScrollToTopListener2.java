/*
 * On any positioned-view callback, jumps the home list to its first item and starts an automatic
 * pull-to-refresh. The given view and position are ignored.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class ScrollToTopListener2 implements ViewPositionCallback {
    final NewHomePageHelper helper;

    ScrollToTopListener2(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        this.helper.recyclerView.scrollToPosition(0);
        this.helper.refreshLayout.autoRefresh();
    }
}
