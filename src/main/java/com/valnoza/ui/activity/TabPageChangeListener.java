/*
 * Keeps nested scrolling on only for the RecyclerView of the selected ViewPager page, and hides
 * tabView on page index 1.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.List;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        final ShoppingCarOrderActivity activity;
        final List lists;
        /**
         * Indexed by the same positions as lists. It must hold at least lists.size()
         * RecyclerViews, or onPageSelected throws IndexOutOfBoundsException.
         */
        final List recyclerViews;
        final View tabView;

        TabPageChangeListener(ShoppingCarOrderActivity activity, List lists,
                              List recyclerViews, View tabView) {
            this.activity = activity;
            this.lists = lists;
            this.recyclerViews = recyclerViews;
            this.tabView = tabView;
        }

        @Override
        public void onPageSelected(int position) {
            // The loop count comes from lists, not recyclerViews. Turning nested scrolling off for
            // the other pages keeps pages that are not shown out of it.
            for (int i = 0; i < lists.size(); i++) {
                RecyclerView recyclerView = (RecyclerView) recyclerViews.get(i);
                if (i == position) {
                    recyclerView.setNestedScrollingEnabled(true);
                } else {
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
            // Position 1 hides tabView, and every other position shows it.
            tabView.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
