/*
 * Keeps the dot indicator in step with a looping pager. On each page selection it folds the pager
 * position into the item range and asks HomeAdapter to select the matching dot. The scroll
 * callbacks do nothing.
 */
package com.valnoza.ui.adapter.home;

import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

class CollectionPageListener implements ViewPager.OnPageChangeListener {
    final CollectionHolder holder;
    final HomeAdapter adapter;

    CollectionPageListener(CollectionHolder holder, HomeAdapter homeAdapter) {
        this.holder = holder;
        this.adapter = homeAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (CommonUtils.isNotEmpty(holder.collectionItems)) {
            // The pager position is folded into the item range; e.g. position 7 with 3 items
            // selects dot 1.
            int realPosition = position % holder.collectionItems.size();
            // This skips the selection when the indicator layout holds fewer dots than the folded
            // position needs.
            if (realPosition < holder.indicatorLayout.getChildCount()) {
                ImageView indicatorItem = (ImageView) holder.indicatorLayout.getChildAt(realPosition).findViewById(R.id.indicator_item);
                adapter.selectIndicator(holder.indicatorLayout, indicatorItem, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
