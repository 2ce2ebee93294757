/*
 * Keeps the banner's dot strip in step with the pager: on each page selection it folds the pager
 * position onto the item count and asks HomeAdapter2 to mark that dot with an animation, while the
 * scroll callbacks do nothing.
 */
package com.valnoza.ui.adapter;

import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

class BannerPageListener implements ViewPager.OnPageChangeListener {

    final BannerHolder2 holder;
    final HomeAdapter2 adapter;

    BannerPageListener(BannerHolder2 holder, HomeAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The non-empty check comes first so the modulo below never divides by zero.
        if (CommonUtils.isNotEmpty(holder.collectionItems)) {
            int index = position % holder.collectionItems.size();
            // Skips positions that have no dot, as when a single-item banner never built any.
            if (index < holder.indicatorLayout.getChildCount()) {
                ImageView indicator = (ImageView) holder.indicatorLayout.getChildAt(index)
                        .findViewById(R.id.view_indicator);
                holder.adapter.selectIndicator(holder.indicatorLayout, indicator, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
