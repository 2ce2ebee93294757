/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, by scwang90), which no registry here serves.
 * Only what the app calls. The layout pulls to refresh through androidx SwipeRefreshLayout.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private RefreshHeader refreshHeader;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean enableOverScrollDrag = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (defaultHeaderCreator != null) {
            refreshHeader = defaultHeaderCreator.createRefreshHeader(context, this);
        }
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    private void notifyRefresh() {
        state = RefreshState.Refreshing;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        state = RefreshState.None;
        setRefreshing(false);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!isEnabled() || state == RefreshState.Refreshing) {
            return false;
        }
        setRefreshing(true);
        notifyRefresh();
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        setColorSchemeResources(colorIds);
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        refreshHeader = header;
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return this;
    }
}
