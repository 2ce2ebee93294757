/*
 * Keeps the picture pager's page indicator and video fragment in step with the selected page.
 * Without pictures nothing changes. With pictures, page 0 hides the indicator and tells the video
 * fragment its page was selected, unless videoFirst is set. Other pages show the indicator and
 * tell the fragment its page was left. The indicator text shows the position modulo the adapter
 * count.
 */
package com.valnoza.ui.activity;

import android.view.View;

class ProductPageChangeListener2 implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final ProductDetailActivity activity;

    ProductPageChangeListener2(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        boolean hasPictures = com.valnoza.utils.CommonUtils.isNotEmpty(this.activity.productDetail.product_info.picture);
        try {
            if (hasPictures) {
                if (position != 0 || this.activity.videoFirst) {
                    this.activity.pageIndicator.setVisibility(View.VISIBLE);
                    if (this.activity.videoFragment != null) {
                        this.activity.videoFragment.onVideoPageLeft();
                    }
                } else {
                    this.activity.pageIndicator.setVisibility(View.GONE);
                    if (this.activity.videoFragment != null) {
                        this.activity.videoFragment.onVideoPageSelected();
                    }
                }
                int count = this.activity.picturePager.getAdapter()
                        .getCount();
                // The modulo maps positions past the count back into range; with 5 pages, position
                // 7 shows 3/5.
                position %= count;
                this.activity.pageIndicator.setText(position + 1 + "/" + count);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
