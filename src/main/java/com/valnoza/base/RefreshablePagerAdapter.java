/*
 * After notifyDataSetChanged, every page the ViewPager currently holds is rebuilt, because each
 * one gets POSITION_NONE once.
 */
package com.valnoza.base;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PageAdapter：刷新数据后让当前已有的页面全部重建
 */

public abstract class RefreshablePagerAdapter extends PagerAdapter {

    private int pendingRefreshCount = 0;

    @Override
    public int getItemPosition(Object object) {
        // With 3 pages, the next 3 position queries return POSITION_NONE, and later ones fall back
        // to the superclass answer.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
