/*
 * Supplies a ViewPager with a list of fragments and a matching list of titles, both read by
 * position. Calling notifyDataSetChanged arms a counter, so the ViewPager's next getItemPosition
 * calls report POSITION_NONE and it drops and re-creates those pages instead of keeping them.
 */
package com.valnoza.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeTabAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public HomeTabAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }
    private int pendingRefreshes = 0;
    @Override
    public void notifyDataSetChanged() {
        // Each page gets one POSITION_NONE answer: with 3 fragments, the next 3 getItemPosition
        // calls return POSITION_NONE. The counter counts calls, not particular pages.
        pendingRefreshes = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRefreshes > 0) {
            pendingRefreshes--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
