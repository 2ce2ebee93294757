/*
 * Pager adapter that serves a fixed list of fragments as tabs, with the tab titles given as string
 * resource ids. The fragments and titleIds lists are paired by index, so both must have the same
 * size and order. getPageTitle resolves each id through the stored context when it is asked for.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    /**
     * String resource ids, parallel to fragments.
     */
    private List<Integer> titleIds;

    public FragmentTabAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<Integer> titleIds) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titleIds = titleIds;
    }

    @Override
    public int getCount() {
        // A null fragment list yields no pages, so getItem and getPageTitle are never reached.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleIds.get(position));
    }

}
