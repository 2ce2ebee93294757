/*
 * Updates the image index label and video playback when the product gallery page changes; only
 * onPageSelected does any work. All of it runs only when detailBean.product_info.picture is
 * non-empty, and any exception thrown in that block is ignored.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewProductDetailActivity activity;

    ProductPageChangeListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        boolean isVideo = CommonUtils.isNotEmpty(activity.detailBean.product_info.picture);
        try {
            if (isVideo) {
                // Page 0 with topVisible false hides the index and pauses the video. Every other
                // case shows the index and resumes the video, each only when videoFragment exists.
                if (position == 0 && !activity.topVisible) {
                    activity.tvImageIndex.setVisibility(View.GONE);
                    if (activity.videoFragment != null){
                        activity.videoFragment.pauseVideo();
                    }
                } else {
                    activity.tvImageIndex.setVisibility(View.VISIBLE);
                    if (activity.videoFragment != null){
                        activity.videoFragment.resumeVideo();
                    }
                }
                int count;
                count = activity.pagerImages.getAdapter().getCount();
                // The modulo keeps the label in range: with 4 pages, position 5 shows "2/4".
                position = position % count;
                activity.tvImageIndex.setText((position + 1) + "/" + count);
            }
        } catch (Exception e) {
        }
    }
}
