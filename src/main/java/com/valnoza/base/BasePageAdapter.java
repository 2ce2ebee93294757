/*
 * Makes notifyDataSetChanged rebuild every page. It sets a countdown equal to the page count, and
 * each getItemPosition call then returns POSITION_NONE until the countdown runs out. For example,
 * with 3 pages the next three calls return POSITION_NONE, so ViewPager destroys and recreates each
 * page, and the fourth call uses the default answer.
 */
package com.valnoza.base;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePageAdapter extends PagerAdapter {

    private int pendingRefreshCount = 0;

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
