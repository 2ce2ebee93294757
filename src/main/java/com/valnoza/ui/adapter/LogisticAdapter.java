/*
 * Backs a ViewPager with a list of fragments. Page titles come from a parallel list of string
 * resource ids, passed as the constructor's fourth argument.
 */
package com.valnoza.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LogisticAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<Integer> titleResIds;

    public LogisticAdapter(FragmentManager fm, Context context, List<Fragment> list, List<Integer> icons) {
        super(fm);
        this.context = context;
        fragments = list;
        titleResIds = icons;
    }

    @Override
    public int getCount() {
        return (fragments == null) ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the id through the context each time, so the title follows the current locale.
        // The id list must be at least as long as the fragment list.
        return context.getString(titleResIds.get(position));
    }
}
