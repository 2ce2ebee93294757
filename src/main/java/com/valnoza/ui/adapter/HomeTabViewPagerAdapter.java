/*
 * Backs a ViewPager with fragments, page titles and per-tab string arrays, all indexed by the same
 * position, and exposes the arrays to PagerSlidingTabStripForHome through TabInfoProvider.
 * notifyDataSetChanged arms a counter so that the following getItemPosition calls return
 * POSITION_NONE, and the pager re-creates its pages rather than reusing them.
 */
package com.valnoza.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnoza.widget.PagerSlidingTabStripForHome.TabInfoProvider;

import java.util.List;

public class HomeTabViewPagerAdapter extends FragmentPagerAdapter implements TabInfoProvider {
    private Context context;
    private List<Fragment> fragments;
    private List<String[]> tabInfos;
    private List<String> titles;

    public HomeTabViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String[]> tabInfos, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.tabInfos = tabInfos;
        this.titles = titles;
    }
    private int pendingRefreshes = 0;
    @Override
    public void notifyDataSetChanged() {
        // One POSITION_NONE per call, up to the current page count. For example, 4 fragments give
        // 4 forced answers, after which the default position is returned again.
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

    @Override
    public String[] getTabInfo(int position) {
        // tabInfos must hold at least as many entries as fragments, or this throws for the last
        // tabs.
        return tabInfos.get(position);
    }
}
