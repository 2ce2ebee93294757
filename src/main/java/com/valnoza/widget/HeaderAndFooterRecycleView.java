/*
 * A RecyclerView subclass that, once a header view and a footer view are both stored, wraps any
 * adapter it is given in a HeaderFooterAdapter with those views and installs the wrapper. Both
 * views must be set before setAdapter, because only that call reads them; the scroll helpers
 * forward to standard RecyclerView calls.
 */
package com.valnoza.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.valnoza.widget.observable.ObservableRecyclerView;

public class HeaderAndFooterRecycleView extends ObservableRecyclerView {

    private Context context;

    private View headerView;

    private View footView;

    /**
     * Holds the last wrapper installed, not the caller's adapter.
     */
    private RecyclerView.Adapter wrappedAdapter;

    public HeaderAndFooterRecycleView(Context context) {
        super(context);
        setContext(context);
    }

    public HeaderAndFooterRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public HeaderAndFooterRecycleView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // If either view is still null, nothing is installed and the list keeps its current
        // adapter.
        if (headerView != null && footView != null) {
            wrappedAdapter = new HeaderFooterAdapter(this, adapter, headerView, footView);
            super.setAdapter(wrappedAdapter);
        }
    }


    public void setFootView(View footView) {
        this.footView = footView;
    }

    /**
     * Only read by setAdapter, so an already installed wrapper keeps the earlier header.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;

    }

    public void addScrollListener(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /**
     * The position goes straight to scrollToPosition, so it indexes the installed wrapper's items,
     * not the caller's adapter.
     */
    public void scrollToItem(int position) {
        scrollToPosition(position);
    }
}
