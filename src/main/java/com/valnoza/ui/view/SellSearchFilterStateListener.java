/*
 * Listener for SellFilterLinearLayoutForSearch's filter state, given two boolean flags.
 */
package com.valnoza.ui.view;

/**
 * 筛选状态的监听
 */
public interface SellSearchFilterStateListener {
    void onFilterStateChanged(boolean isOnlyHaveAdditionFilter, boolean isHavePrice);
}
