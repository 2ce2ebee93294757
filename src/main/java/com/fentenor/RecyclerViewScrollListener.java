/*
 * RecyclerView scroll listener that forwards both callbacks to an optional delegate after the base
 * class handles them, and reports to ExposureTracker whenever scrolling comes to rest.
 */
package com.fentenor;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Null until setDelegate is called; until then, callbacks skip forwarding.
     */
    private RecyclerView.OnScrollListener delegate;


    public void setDelegate(RecyclerView.OnScrollListener d){
        this.delegate = d;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(delegate != null){
            delegate.onScrollStateChanged(recyclerView, newState);
        }

        // Fires after the delegate, once per transition to idle.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            ExposureTracker.getInstance().onScrollStop();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(delegate != null){
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
