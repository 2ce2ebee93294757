/*
 * Scroll listener for AbsListView that forwards every callback to the inherited delegate when one
 * is set, and tells ExposureTracker that scrolling has stopped when the list reaches the idle
 * state.
 */
package com.fentenor;

import android.widget.AbsListView;

public class AbsListViewScrollListener extends DelegatingScrollListener implements AbsListView.OnScrollListener {


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(delegate != null){
            delegate.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if(delegate != null){
            delegate.onScrollStateChanged(view,scrollState);
        }

        AdhocLog.debug("Test---Debug","onScrollStateChanged -------- scrollState"+scrollState);

        // Runs after the delegate, so the wrapped listener sees the state change first.
        if(scrollState == SCROLL_STATE_IDLE){
            AdhocLog.debug("OnScrollListener","onScrollStateChanged");
            ExposureTracker.getInstance().onScrollStop();
        }
    }
}
