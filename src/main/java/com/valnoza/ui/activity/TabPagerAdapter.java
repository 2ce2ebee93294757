/*
 * Serves a fixed list of prebuilt page views to a ViewPager, using each view itself as the key for
 * its page.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class TabPagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        private List<String> pageTitles;
        final ShoppingCarOrderActivity activity;

        public TabPagerAdapter(ShoppingCarOrderActivity activity, List<View> pageViews,
                               List<String> pageTitles) {
            super();
            this.activity = activity;
            this.pageViews = pageViews;
            this.pageTitles = pageTitles;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // pageTitles must be at least as long as pageViews, because it is indexed by the same
            // position.
            return pageTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pageViews.get(position);
            // The same view is added again each time its page is created, so destroyItem must have
            // removed it first. Adding a view that still has a parent throws
            // IllegalStateException.
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
