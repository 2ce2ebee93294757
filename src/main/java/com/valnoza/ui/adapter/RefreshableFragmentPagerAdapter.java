/*
 * Makes the pager rebuild its pages after a data change, because the base adapter's default
 * position answer keeps existing fragments in place.
 */
package com.valnoza.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RefreshableFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    /**
     * Number of upcoming getItemPosition calls that still return POSITION_NONE.
     */
    private int pendingRefreshCount = 0;

    public RefreshableFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
    public int getItemPosition(Object object) {
        // With 3 fragments, the first 3 calls after a notify return POSITION_NONE, and later calls
        // fall back to the default.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the super call, because the super call is what queries getItemPosition.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
