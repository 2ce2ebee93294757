package com.valnoza.widget.refresh.vertical;

/** The refresh callback of a {@link PMRefreshLayout} under another name. */
public interface VerticalRefreshCallback extends OnRefreshListener {
}
