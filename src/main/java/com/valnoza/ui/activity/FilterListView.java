/*
 * Operations a screen provides to show a filter list, clear its filters, and toggle whether
 * filtering is enabled and visible.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.FilterListBean;

import java.util.List;

public interface FilterListView {

    void showFilterList(List<FilterListBean> list);

    void clearFilters();

    void setFilterEnabled(boolean enable);

    void setFilterVisible(boolean visible);
}
