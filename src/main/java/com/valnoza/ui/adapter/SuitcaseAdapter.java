/*
 * Supplies a ViewPager with fixed fragment pages and their tab titles. Overriding
 * notifyDataSetChanged and getItemPosition forces the pager to rebuild every page after a refresh,
 * not keep its cached fragments.
 */
package com.valnoza.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SuitcaseAdapter extends FragmentPagerAdapter {
    Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    // Number of pending getItemPosition calls that should report POSITION_NONE after a refresh
    private int refreshCount = 0;

    public SuitcaseAdapter(FragmentManager fm, Context context, List<Fragment> fragments,List<String> titles) {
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
        return fragments==null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // FragmentPagerAdapter by default reports every page as unchanged, so the pager would keep
        // old views; returning POSITION_NONE makes it rebuild them.
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or this throws for the
        // later tabs.
        return titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // One pending rebuild is set per page: with 3 fragments the next 3 getItemPosition calls
        // return POSITION_NONE, and the fourth uses the default again.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
