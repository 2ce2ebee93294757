/*
 * Pages through a list of fragments, titling each page with the string resource whose id sits at
 * the same index in titleIds, resolved through the stored context; the count is 0 while fragments
 * is null.
 */
package com.valnoza.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ClothesChangeRecordFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<Integer> titleIds;

    protected ClothesChangeRecordFragmentAdapter() {
        super(null);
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
        // titleIds holds string resource ids, not text, so context must be set before titles are
        // asked for.
        return context.getString(titleIds.get(position));
    }
}
