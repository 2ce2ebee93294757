/*
 * Pages through a list of fragments. After notifyDataSetChanged, it makes the pager drop and
 * rebuild the pages instead of keeping the old fragments. notifyDataSetChanged sets
 * pendingRefreshCount to the page count before calling the base method. Each getItemPosition call
 * then uses up one count and returns POSITION_NONE until the count reaches zero.
 */
package com.valnoza.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ProductDetailStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public ProductDetailStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    private int pendingRefreshCount = 0;

    @Override
    public int getItemPosition(Object object) {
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
