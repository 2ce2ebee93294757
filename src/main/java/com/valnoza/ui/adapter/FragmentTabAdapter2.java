/*
 * Supplies a list of fragments and their tab titles to a view pager. notifyDataSetChanged stores
 * the current page count before asking the base class to refresh. getItemPosition then answers
 * POSITION_NONE for that many calls, so the pager removes and re-adds each existing page instead
 * of keeping it as it was. Once that count is used up, it falls back to the base class answer.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 用于向Fragment提供数据的适配器
 */
public class FragmentTabAdapter2 extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    private int pendingRefreshCount = 0;

    /**
     * Constructor
     *
     * @param fm        FragmentManager 管理器
     * @param fragments List<Fragment> FragmentList
     */
    public FragmentTabAdapter2(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages, so notifyDataSetChanged then sets no pending
        // refreshes.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return this.fragments.get(pos);
    }

    @Override
    public int getItemPosition(Object object) {
        int result;
        if (pendingRefreshCount > 0) {
            // mark as dirty
            pendingRefreshCount--;
            result = PagerAdapter.POSITION_NONE;
        } else {
            result = super.getItemPosition(object);
        }

        return result;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs an entry for every fragment position, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
