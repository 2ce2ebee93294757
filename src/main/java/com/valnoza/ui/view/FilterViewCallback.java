package com.valnoza.ui.view;

import com.valnoza.ui.bean.FilterListBean;

import java.util.HashMap;
import java.util.List;

public interface FilterViewCallback {
    /**
     * 修改tab栏文字
     */
    void updateItemText(int position, String filter);

    /**
     * 修改tab栏是否选中
     */
    void updateItemChecked(int position, boolean isSelected);

    /**
     * 展示错误内容
     */
    void showError(String url);

    void setFilterItems(List<FilterListBean> filters, boolean isReset);

    void applyFilterValues(String[] searchTitles, HashMap<String, String> filterPairs);

    void setLoading(boolean isLoading);

    /**
     * Called with true when a type-3 filter animation ends and its item is still selected.
     */
    void setEmptyVisible(boolean isVisible);

    void showContent2();

    void hideContent();

    boolean isFilterChanged();

    /**
     * The user closed the filter panel: with its save button (true), or after clearing every choice (false).
     */
    void onFilterResult(boolean saved);
}
