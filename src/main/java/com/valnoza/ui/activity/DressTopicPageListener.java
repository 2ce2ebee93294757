/*
 * On each page selection, shows the matching topic part and advances the progress bar.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.ViewPager;

class DressTopicPageListener implements ViewPager.OnPageChangeListener {

    final DressTopicActivity dressTopicActivity;

    DressTopicPageListener(DressTopicActivity activity) {
        dressTopicActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dressTopicActivity.showPart(dressTopicActivity.topicBean.postingParts.get(position));
        // Integer percentage of pages reached: with 3 parts, page 0 gives 100/3 = 33 and page 2
        // gives 300/3 = 100.
        dressTopicActivity.progressBar.setProgress((position + 1) * 100 / dressTopicActivity.topicBean.postingParts.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
