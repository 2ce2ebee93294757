/*
 * Keeps SearchResultActivity's filter UI in step with its ViewPager, treating every fragment in
 * fragments as a FilterViewCallback. On a page change it hides every page's empty view and records
 * the new pageIndex. It then shows that page's saved filter list and visibility, unless that
 * page's filters were already changed. Last, it toggles the page's content.
 */
package com.valnoza.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.ui.view.FilterViewCallback;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * 搜索结果页-ViewPager页面切换监听
 */
class TabPageChangeListener3 implements ViewPager.OnPageChangeListener {

    final SearchResultActivity activity;

    TabPageChangeListener3(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        FilterViewCallback current = (FilterViewCallback) activity.fragments.get(activity.pageIndex);
        // The empty view is hidden only mid-swipe. For example, an offset of 0.5 hides it, while
        // 0.2 or 0.8 leave it as it is.
        if (positionOffset > 0.3f && positionOffset < 0.7f) {
            current.setEmptyVisible(false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (Fragment fragment : activity.fragments) {
            FilterViewCallback filterView = (FilterViewCallback) fragment;
            filterView.setEmptyVisible(false);
        }
        activity.pageIndex = position;
        FilterViewCallback current = (FilterViewCallback) activity.fragments.get(position);
        // filterList is reassigned to the new page's entry, so later filter actions work on that
        // page's list.
        activity.filterList = (List) activity.filterListByPage.get(position);
        if (CommonUtils.isNotEmpty(activity.filterList) && !current.isFilterChanged()) {
            activity.showFilterList(activity.filterList);
        }
        if (activity.pageStates.get(position) != null && !current.isFilterChanged()) {
            activity.setFilterVisible(activity.pageStates.get(position));
        }
        current.showContent2();
        current.hideContent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
