package com.fentenor;

import android.widget.AbsListView;

/**
 * A list scroll listener that passes every call on to the listener the list had before.
 */
public abstract class DelegatingScrollListener {
    protected AbsListView.OnScrollListener delegate;

    public void setDelegate(AbsListView.OnScrollListener delegate) {
        this.delegate = delegate;
    }

    public AbsListView.OnScrollListener getDelegate() {
        return delegate;
    }
}
