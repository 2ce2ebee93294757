/*
 * Defines the callbacks a filter panel makes to its host; CommentSearchFilterView casts its
 * fragment to this type, so that fragment must implement it.
 */
package com.valnoza.ui.view;

import com.valnoza.ui.bean.FilterListBean;

import java.util.HashMap;
import java.util.List;

public interface CommentFilterListener {
    boolean hasActiveFilter();
    void onItemSelectionChanged(int callbackId, boolean isSelected);
    /**
     * The titles array and the map of selected filters are supplied by whoever calls this; no
     * caller is shown here.
     */
    void onFiltersApplied(String[] titles, HashMap<String, String> selectedFilters);
    void onTitleChanged(int titleIndex, String newTitle);
    void onFilterToggled(boolean shouldApply);
    void onFilterDataLoaded(List<FilterListBean> filterData, boolean isInit);
    void onSelectionAnimated(boolean isSelected);
    void onFilterClosed();
    void onFilterCleared();
    void onTextChanged(String minText, String maxText);
}
