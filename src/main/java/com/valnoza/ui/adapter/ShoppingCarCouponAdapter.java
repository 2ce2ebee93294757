/*
 * Supplies a ViewPager with coupon pages from fragment and title lists. After each
 * notifyDataSetChanged, the pager is made to drop and recreate every page instead of keeping the
 * old fragments.
 */
package com.valnoza.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <p>
 *     优惠券界面的viewpager的adapter
 */
public class ShoppingCarCouponAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Counts how many more getItemPosition calls should answer POSITION_NONE. notifyDataSetChanged
     * sets it, and each such call lowers it by one.
     */
    private int refreshCount;

    protected ShoppingCarCouponAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return (fragments == null)?0: fragments.size();
    }


    @Override
    public int getItemPosition(Object object) {
        if(refreshCount > 0){
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before calling super, so the pager's resulting getItemPosition calls see it. With
        // three pages, the next three calls return POSITION_NONE and the fourth defers to the
        // default behaviour.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
