/*
 * Feeds prebuilt tab views to a ViewPager and supplies tab-strip info for each position. The view
 * itself is the page key. pages and tabTitles are read with the same index, so they must line up
 * entry for entry. getCount is 0 while pages is null.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valnoza.ui.fragment.TabViewForHomeView;
import com.valnoza.widget.PagerSlidingTabStripForHome;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter
        implements PagerSlidingTabStripForHome.TabInfoProvider {

    private ArrayList<TabViewForHomeView> pages;
    private List<String[]> tabTitles;

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TabViewForHomeView view = pages.get(position);
        // addView throws if the view already has a parent; when that parent is this container it
        // is removed first so it can be added again.
        if (container == view.getParent()) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public String[] getTabInfo(int position) {
        return tabTitles.get(position);
    }
}
