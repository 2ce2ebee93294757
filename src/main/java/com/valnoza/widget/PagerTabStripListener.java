/*
 * Pager listener that keeps a tab strip's scroll position and indicator state in step with its
 * pager. After updating the strip, it passes each event on to an optional delegate listener, so
 * outside code still receives every event.
 */
package com.valnoza.widget;

import androidx.viewpager.widget.ViewPager;

class PagerTabStripListener implements ViewPager.OnPageChangeListener {
    final SuitcasePagerSlidingTabStrip strip;

    PagerTabStripListener(SuitcasePagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    public void onPageScrollStateChanged(int state) {
        // State 0 is the pager's idle state; when scrolling stops, the strip snaps to the current
        // tab with no offset.
        if (state == 0) {
            strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
        }
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored so the strip's drawing code can place the indicator between tab position and the
        // next one.
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // Converts the scroll fraction to pixels using the current tab's width. For example, 0.5
        // over a 200 px tab scrolls by 100 px. A tab view must exist at this position.
        this.strip.scrollToChild(position, (int) (positionOffset * this.strip.tabsContainer.getChildAt(position).getWidth()));
        // Redraws so the indicator uses the new position and offset.
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
