/*
 * Connects a ViewPager to PagerSlidingTabStrip. It stores the scroll position and offset in the
 * strip, keeps the tab row scrolled to follow the pager and redraws the strip. It then passes each
 * event on to the strip's optional delegatePageListener.
 */
package com.valnoza.widget;

import androidx.viewpager.widget.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    PagerPageChangeListener(PagerSlidingTabStrip strip) {
        super();
        this.strip = strip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once scrolling settles, the tab row snaps to the current page with no partial
            // offset.
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // The offset is the current tab's width times the fraction scrolled. For example, a 200px
        // tab at 0.25 scrolls 50px past that tab.
        strip.scrollToChild(position, (int) (strip.tabsContainer.getChildAt(position).getWidth() * positionOffset));

        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
