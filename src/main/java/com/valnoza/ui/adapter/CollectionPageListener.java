/*
 * Keeps the dot indicator of a looping collection pager in step with the page the user lands on.
 */
package com.valnoza.ui.adapter;

import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

class CollectionPageListener implements ViewPager.OnPageChangeListener {

    final CollectionViewHolder2 holder;
    final HomeAdapter adapter;

    CollectionPageListener(CollectionViewHolder2 holder, HomeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (CommonUtils.isNotEmpty(holder.collectionItems)) {
            // The looping pager reports large virtual positions, and the remainder maps them to a
            // real item; page 19999 with 3 items selects dot 1.
            int index = position % holder.collectionItems.size();
            // Skips the update when the dot row has fewer children than there are items, as with a
            // single-item collection whose dots were never filled.
            if (index < holder.indicatorLayout.getChildCount()) {
                ImageView imageView = (ImageView) holder.indicatorLayout.getChildAt(index).findViewById(R.id.img_view);
                holder.adapter.selectIndicator(holder.indicatorLayout, imageView, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
