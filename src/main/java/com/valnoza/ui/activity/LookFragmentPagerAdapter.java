/*
 * Gives a ViewPager on the look editor one page per fragment in the supplied list, in list order.
 */
package com.valnoza.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

class LookFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    final NewPersonLookActivity activity;

    LookFragmentPagerAdapter(NewPersonLookActivity activity, FragmentManager fm, List list) {
        super(fm);
        this.activity = activity;
        // Held by reference, so the caller's list defines the pages, and getItem positions must
        // stay within 0 to size() - 1.
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
