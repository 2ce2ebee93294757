/*
 * Keeps MainPagerSlidingTabStrip in step with page changes, and passes each callback on to the
 * strip's delegatePageListener when one is set.
 */
package com.valnoza.widget;

class PagerSlidingTabListener implements OnPageChangeCallback {
    final MainPagerSlidingTabStrip strip;

    PagerSlidingTabListener(MainPagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored first so that refreshTabStyles sees the newly selected page.
        strip.currentPosition = position;
        strip.refreshTabStyles();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
