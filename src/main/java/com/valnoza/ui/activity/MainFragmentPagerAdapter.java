/*
 * Pager adapter for MainActivity's tabs that reads titles, fragments and tab icons from the
 * activity. The page count comes from tabTitles alone, so fragments must hold at least as many
 * entries. The fragment the pager last made primary is kept for getCurrentFragment.
 */
package com.valnoza.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.valnoza.widget.ItemWidthProvider;

/**
 * 主页Fragment适配器
 */
class MainFragmentPagerAdapter extends FragmentPagerAdapter implements ItemWidthProvider {

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;

    final MainActivity activity;

    public MainFragmentPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getItemWidth(int position) {

        // tabIcons needs at least getCount() entries.
        return activity.tabIcons[position];
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }


    @Override
    public int getCount() {
        // A null tabTitles gives 0 pages.
        return activity.tabTitles == null ? 0 : activity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }
}
