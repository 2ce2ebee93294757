package com.valnoza.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class LookFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    final NewPersonLookActivity activity;

    /**
     * The raw list is kept as given. After changing it, call notifyDataSetChanged.
     */
    LookFragmentPagerAdapter(NewPersonLookActivity activity, FragmentManager fm, List list) {
        super(fm);
        this.activity = activity;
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
