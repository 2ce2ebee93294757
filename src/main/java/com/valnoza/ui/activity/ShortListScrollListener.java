/*
 * Reacts to scroll position changes on the short-list page by toggling the back-to-top button and
 * collapsing the sort and filter panels; scroll start and state-change events are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class ShortListScrollListener implements ScrollListener {
    final ShortListActivity activity;

    ShortListScrollListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The button appears once the page has scrolled at least one screen height, for example
        // scrollY 2000 on a 1920-pixel-high screen.
        if (scrollY >= ResourceUtils.getScreenHeight()) {
            this.activity.topButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.topButton.setVisibility(View.GONE);
        }
        // Panels are hidden directly, without the hide animations whose listeners clear the open
        // flags, so both flags are cleared here as well.
        this.activity.filterPanel.setVisibility(View.GONE);
        this.activity.sortPanel.setVisibility(View.GONE);
        this.activity.sortArrow.setImageResource(2130903360);
        this.activity.filterArrow.setImageResource(2130903360);
        this.activity.sortPanelOpen = false;
        this.activity.filterPanelOpen = false;
    }
}
