/*
 * Callbacks a filter screen implements: show the filter list, react to selection by position or to
 * clearing, report whether results exist with a message, and toggle the filter control.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.FilterListBean;

import java.util.List;

public interface FilterCallback {

    void showFilterList(List<FilterListBean> filterList);

    void onFilterSelected(int position);

    void onFilterCleared();

    void showFilterResult(boolean hasData, String msg);

    void setFilterEnabled(boolean enabled);

}
