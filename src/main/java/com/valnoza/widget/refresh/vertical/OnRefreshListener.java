package com.valnoza.widget.refresh.vertical;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Told when the user pulled a {@link PMRefreshLayout} to refresh. */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
